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
import analytics.AnalyticsEvent;
import analytics.EventParam;
import callback.ClickListener;
import compat.ContextResources;
import contacts.ContactItem;
import app.display.StringOrResource;
import enums.EnumOrdinals;
import app.navigation.Route;
import kotlin.jvm.internal.Intrinsics;
import text.Strings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garverix.ViewBindingAdapter;

public final class PhoneButtonBinding extends PhoneContactBinding implements ClickListener.ClickCallback {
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
    this.clickHandler = new ClickListener(this, 1);
    invalidateAll();
  }


  @Override
  public final void setContact(ContactItem contact) {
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
    ContactItem contact = this.contact;
    ActionModel actions = this.actions;
    if (actions != null && contact != null) {
      String phoneNumber = contact.phoneNumber;
      StringOrResource label = new StringOrResource(Strings.concat(contact.name, "\n", contact.phoneNumber));
      actions.navigate(new Route.Action.Dial(phoneNumber));
      actions.logEvent(new AnalyticsEvent.Tap(actions.analyticsScreen, EventParam.Action.CallPhone.INSTANCE, label,
          new EventParam.PhoneNumber(phoneNumber)));
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ContactItem contact = this.contact;
    long contactDirty = 0x5L & dirtyFlags;
    SpannableStringBuilder spannableStringBuilder1 = null;
    Drawable phoneDrawable;
    if (contactDirty != 0 && contact != null) {
      // Name on the first line, phone number on the second, each with its own text appearance
      Context context = mRoot.getContext();
      spannableStringBuilder1 = new SpannableStringBuilder(Strings.concat(contact.name, "\n", contact.phoneNumber));
      spannableStringBuilder1.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_Monash_SecondaryTitle), 0,
          contact.name.length(), 18);
      TextAppearanceSpan phoneSpan = new TextAppearanceSpan(context, R.style.TextAppearance_Monash_TappableBody);
      int nameLength = contact.name.length();
      int nameLength1 = contact.name.length();
      spannableStringBuilder1.setSpan(phoneSpan, nameLength, contact.phoneNumber.length() + nameLength1 + 1, 34);
      Context context1 = mRoot.getContext();
      int typeOrdinal = EnumOrdinals.ordinal(contact.type);
      if (typeOrdinal != 0) {
        if (typeOrdinal != 1) {
          throw new NoWhenBranchMatchedException();
        }
        Object lock = ContextResources.LOCK;
        phoneDrawable = ContextResources.Loader.getDrawable(context1, R.drawable.ic_phone_red);
        Intrinsics.checkNotNull(phoneDrawable);
      }
      else {
        Object lock = ContextResources.LOCK;
        phoneDrawable = ContextResources.Loader.getDrawable(context1, R.drawable.ic_phone_primary);
        Intrinsics.checkNotNull(phoneDrawable);
      }
    }
    else {
      phoneDrawable = null;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.phoneText.setOnClickListener(clickHandler);
    }
    if (contactDirty != 0) {
      TextViewBindingAdapter.setText(this.phoneText, spannableStringBuilder1);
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
}
