/*
 * Binding base for a layout with a close button and a title, exposing a badge-button model
 * variable whose setter a subclass supplies.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import badge.BadgeButtonModel;

public abstract class CloseSearchBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final TextView title;

  public BadgeButtonModel viewModel;

  public CloseSearchBinding(Object _bindingComponent, View _root,
      ImageButton closeButton, TextView title) {
    // Zero observable local fields are reserved, so this base watches no objects for changes.
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.title = title;
  }

  public abstract void setViewModel(BadgeButtonModel viewModel);
}
