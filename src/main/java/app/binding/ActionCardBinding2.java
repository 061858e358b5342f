/*
 * Abstract data-binding holder for a results-links card with three buttons. It keeps the card and
 * button views that a concrete subclass passes in, plus a view-model variable that subclasses set
 * through setActions.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import pririrex.PririRexViewModel;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ActionCardBinding2 extends ViewDataBinding {
  public static final int NONE;

  public PririRexViewModel actions;

  public final MaterialCardView card;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  static {
    NONE = 0;
  }

  public ActionCardBinding2(Object _bindingComponent, View _root,
      MaterialCardView card, Button primaryButton, Button secondaryButton, Button tertiaryButton) {
    // The third argument is zero, so this binding registers no local observable fields with the
    // base class.
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  public abstract void setActions(PririRexViewModel actions);

  public static ActionCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates the results-links layout with the default binding component and returns the binding
    // the library maps to that layout.
    return inflateInternal(inflater, R.layout.item_results_links, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
