/*
 * Shows a phone contact as a single tappable text: name and number on two styled lines, with a
 * phone icon chosen by the contact type. A tap opens the dialer and records an analytics event.
 * setContact and setActions set dirty bits and request a rebind, and executeBindings rebuilds the
 * text only when the contact or a full refresh is dirty. The actions model is read only in
 * onClick, at tap time, so changing it needs no view update.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;

import kotlin.NoWhenBranchMatchedException;

import safety.ActionModel;
import scene.Action;
import scene.Scene;
import callback.ClickListener;
import androidx.core.content.ContextCompat;
import contacts.ContactItem;
import app.display.StringOrResource;
import app.navigation.Route;
import kotlin.jvm.internal.Intrinsics;
import garverix.ViewBindingAdapter;
import adapters.TextBindingAdapter;

public final class PhoneButtonBinding extends PhoneContactBinding implements ClickListener.ClickCallback {
  /**
   * Bits: 0x1 contact, 0x2 actions, 0x4 refresh all.
   */
  public long dirtyFlags = -1L;
  public final ClickListener clickHandler;

  public PhoneButtonBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
  }

  private PhoneButtonBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.phoneText.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Source id 1 is handed back to onClick, which does not use it.
    this.clickHandler = new ClickListener(this, 1);
    invalidateAll();
  }


  @Override
  public final void setContact(ContactItem.PhoneContact contact) {
    this.contact = contact;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    requestRebind();
  }

  @Override
  public final void setActions(ActionModel actions) {
    this.actions = actions;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_1) {
    ContactItem.PhoneContact contact = this.contact;
    ActionModel actions = this.actions;
    // Without both a contact and an actions model, a tap does nothing.
    if (actions != null && contact != null) {
      String phoneNumber = contact.getPhoneNumber();
      // The label matches the two-line text on screen: name and number separated by a newline.
      StringOrResource label = new StringOrResource(contact.getName() + "\n" + contact.getPhoneNumber());
      actions.navigateTo(new Route.Screen.Dialer(phoneNumber));
      // Navigation runs before tracking, and both use the same number.
      actions.trackAnalytics(new Scene.ShowText(actions.getViewState(), Action.ItemAction.OpenDialler.INSTANCE, label,
          new Action.PhoneNumber(phoneNumber)));
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ContactItem.PhoneContact contact = this.contact;
    // Mask 0x5 is contact or full refresh; the actions bit alone changes nothing on screen.
    long contactDirty = 0x5L & dirtyFlags;
    SpannableStringBuilder spannableStringBuilder1 = null;
    Drawable phoneDrawable;
    if (contactDirty != 0 && contact != null) {
      // Name on the first line, phone number on the second, each with its own text appearance
      Context context = getRoot().getContext();
      spannableStringBuilder1 = new SpannableStringBuilder(contact.getName() + "\n" + contact.getPhoneNumber());
      // Example: name "abc" and number "123" give "abc\n123", and this first span covers 0 to 3,
      // the name.
      spannableStringBuilder1.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_Monash_SecondaryTitle), 0,
          contact.getName().length(), 18);
      TextAppearanceSpan phoneSpan = new TextAppearanceSpan(context, R.style.TextAppearance_Monash_TappableBody);
      int nameLength = contact.getName().length();
      // Continuing the example, the span runs from 3 to 3 + 3 + 1 = 7, covering the newline and
      // the number.
      spannableStringBuilder1.setSpan(phoneSpan, nameLength, contact.getPhoneNumber().length() + nameLength + 1, 34);
      int typeOrdinal = contact.getType().ordinal();
      // Ordinal 0 gives the primary phone icon and 1 the red one; any other ordinal throws
      // NoWhenBranchMatchedException.
      if (typeOrdinal != 0) {
        if (typeOrdinal != 1) {
          throw new NoWhenBranchMatchedException();
        }
        phoneDrawable = ContextCompat.getDrawable(context, R.drawable.ic_phone_red);
        // checkNotNull throws if the drawable lookup returned null.
        Intrinsics.checkNotNull(phoneDrawable);
      }
      else {
        phoneDrawable = ContextCompat.getDrawable(context, R.drawable.ic_phone_primary);
        Intrinsics.checkNotNull(phoneDrawable);
      }
    }
    else {
      // A null contact clears both the text and the start drawable.
      phoneDrawable = null;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The listener is attached only on a full refresh, which the constructor triggers.
      this.phoneText.setOnClickListener(clickHandler);
    }
    if (contactDirty != 0) {
      TextBindingAdapter.setText(this.phoneText, spannableStringBuilder1);
      ViewBindingAdapter.setDrawableStart(this.phoneText, phoneDrawable);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
