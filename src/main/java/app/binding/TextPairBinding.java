/*
 * Abstract data-binding holder for two TextViews with primary and secondary text variables.
 * Subclasses store the values and rebind, and inflate creates the binding from its layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class TextPairBinding extends ViewDataBinding {

  public final TextView primaryView;

  public final TextView secondaryView;

  public String secondaryText;

  public String primaryText;

  public TextPairBinding(Object component, View root, TextView primaryView, TextView secondaryView) {
    super(component, root, 0);
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }

  public abstract void setSecondaryText(String text);

  public abstract void setPrimaryText(String text);

  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates item_next_exam_countdown through the default DataBindingComponent; attachToRoot
    // decides whether the view is added to root.
    return inflateInternal(inflater, R.layout.item_next_exam_countdown, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
