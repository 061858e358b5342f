package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import safety.ActionModel;
import contacts.ContactItem;

public abstract class PhoneContactBinding extends LayoutBinding {
  public static final int NO_ID;
  public ContactItem contact;
  public ActionModel actions;
  public final TextView phoneText;

  static {
    NO_ID = 0;
  }

  public PhoneContactBinding(Object component, View root, TextView phoneText) {
    super(component, root, 0);
    this.phoneText = phoneText;
  }

  public abstract void setContact(ContactItem contact);

  public abstract void setActions(ActionModel actions);
}
