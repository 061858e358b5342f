/*
 * Declares a two-text row, label and value, for an admin form link, holding the link item and its
 * view model for subclasses to bind. One observable local field is declared to ViewDataBinding.
 * inflate builds the item_admin_form layout with the default binding component and returns its
 * generated binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presentation.adminformlinks.AdminFormLinksViewModel;
import forms.FormLink;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class TextPairBinding2 extends ViewDataBinding {
  public static final int NO_ID;
  public AdminFormLinksViewModel viewModel;
  public FormLink item;
  public final TextView label;
  public final TextView value;

  static {
    NO_ID = 0;
  }

  public TextPairBinding2(Object component, View root, TextView label,
      TextView value) {
    super(component, root, 1);
    this.label = label;
    this.value = value;
  }

  public abstract void setItem(FormLink item);

  public abstract void setViewModel(AdminFormLinksViewModel viewModel);

  /**
   * When attachToRoot is true the inflated view is added to root; when false, root only supplies
   * layout parameters.
   */
  public static TextPairBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.item_admin_form, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
