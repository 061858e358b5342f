/*
 * Declares a phone contact layout with a single text view, plus the contact and actions variables
 * that subclasses set and bind; no observable local fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import safety.ActionModel;
import contacts.ContactItem;

public abstract class PhoneContactBinding extends ViewDataBinding {
  public static final int NO_ID;
  public ContactItem.PhoneContact contact;
  public ActionModel actions;
  public final TextView phoneText;

  static {
    NO_ID = 0;
  }

  public PhoneContactBinding(Object component, View root, TextView phoneText) {
    super(component, root, 0);
    this.phoneText = phoneText;
  }

  public abstract void setContact(ContactItem.PhoneContact contact);

  public abstract void setActions(ActionModel actions);
}
