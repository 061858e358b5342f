/*
 * Abstract data binding for a labelled spinner with hint and value text views, holding a selected
 * item string and an options view model that a generated subclass binds through the abstract
 * setters. Its inflate helper builds the concrete binding through the default component and
 * attaches to root only when asked.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pririrex.PririRexViewModel;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class SpinnerFormBinding extends ViewDataBinding {
  public static final int LAYOUT_ID = 0;
  public final TextView labelView;

  public final Spinner spinner;

  public final TextView hintView;

  public final TextView valueView;

  public String selectedItem;

  public PririRexViewModel options;

  public SpinnerFormBinding(Object _bindingComponent, View _root, TextView labelView, Spinner spinner,
      TextView hintView, TextView valueView) {
    // Three observable local fields are reserved for change tracking.
    super(_bindingComponent, _root, 3);
    this.labelView = labelView;
    this.spinner = spinner;
    this.hintView = hintView;
    this.valueView = valueView;
  }

  public abstract void setSelectedItem(String selectedItem);

  public abstract void setOptions(PririRexViewModel options);

  public static SpinnerFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.item_course_selector, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
