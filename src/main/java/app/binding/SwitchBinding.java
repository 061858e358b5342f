/*
 * Abstract data binding for a layout with a single material switch bound to a settings view model.
 * One observable local field is reserved, and inflate builds the concrete binding through the
 * default component, attaching to root only when asked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import feedback.FeedbackViewModel;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class SwitchBinding extends ViewDataBinding {
  public static final int LAYOUT_ID = 0;
  public final MaterialSwitch switchView;

  public FeedbackViewModel settings;

  public SwitchBinding(Object _bindingComponent, View _root, MaterialSwitch switchView) {
    super(_bindingComponent, _root, 1);
    this.switchView = switchView;
  }

  public abstract void setSettings(FeedbackViewModel settings);

  public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.item_testing_opt_in, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
