/*
 * Binds a title, a subtitle and two integer resources into a row of three views: a title text, a
 * container layout and a subtitle text. Each setter stores its value, sets one dirty bit, notifies
 * observers with that property's id and asks for a rebind. executeBindings later takes and clears
 * the bits under the lock and updates only the views whose bits are set. Bit 0x10 is the
 * full-refresh bit set by invalidateAll, and every mask in executeBindings includes it, so the
 * first pass after construction writes all views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;

import garverix.ViewBindingAdapter;
import adapters.TextBindingAdapter;

public final class ClassDetailTextBinding extends CounterBinding {
  /**
   * Bits: 0x1 title, 0x2 colorRes, 0x4 iconRes, 0x8 subtitle, 0x10 refresh everything; the setters
   * and the binding pass touch it only under this object's lock.
   */
  public long dirtyFlags = -1L;

  public ClassDetailTextBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
  }

  private ClassDetailTextBinding(DataBindingComponent component, View view, Object[] bindings) {
    // Slot 0 is the root container and slots 1 and 2 are the title and subtitle, matching the
    // three slots mapped by the public constructor.
    super(component, view, (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
    this.titleView.setTag(null);
    this.containerLayout.setTag(null);
    this.subtitleView.setTag(null);
    // Registers this binding on the root view so the data binding library can find it from the
    // view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }


  @Override
  public final void setIconRes(Integer iconRes) {
    this.iconRes = iconRes;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(52);
    requestRebind();
  }

  @Override
  public final void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    requestRebind();
  }

  @Override
  public final void setColorRes(Integer colorRes) {
    this.colorRes = colorRes;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a setter called during the pass marks fresh bits
      // for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String title = this.title;
    Integer colorRes = this.colorRes;
    Integer iconRes = this.iconRes;
    String subtitle = this.subtitle;

    int javaLangIntegerColorResCompatInt0 = 0;
    int nullableIntegerGetValueJavaLangIntegerIconResCompatInt1 = 0;
    boolean subtitleVisible2 = false;
    if ((dirtyFlags & 0x12L) != 0) {
      // safeUnbox turns a null Integer into 0, so a cleared resource reaches the view as 0 rather
      // than throwing.
      javaLangIntegerColorResCompatInt0 = ViewDataBinding.safeUnbox(colorRes);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      nullableIntegerGetValueJavaLangIntegerIconResCompatInt1 = ViewDataBinding.safeUnbox(iconRes);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Example: setSubtitle(null) sets 0x8; 0x8 & 0x18 is non-zero, so the subtitle text is
      // cleared and the view hidden.
      subtitleVisible2 = subtitle != null;
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // The text appearance would reset the colour, so the current one is restored afterwards
      int currentTextColorEditText0 = titleView.getCurrentTextColor();
      titleView.setTextAppearance(javaLangIntegerColorResCompatInt0);
      titleView.setTextColor(currentTextColorEditText0);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      TextBindingAdapter.setText(titleView, title);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // The iconRes value drives the container's background colour, while colorRes drives the
      // title's text appearance above.
      ViewBindingAdapter.setBackgroundColor(containerLayout, nullableIntegerGetValueJavaLangIntegerIconResCompatInt1);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextBindingAdapter.setText(subtitleView, subtitle);
      ViewBindingAdapter.setVisible(subtitleView, subtitleVisible2);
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
      dirtyFlags = 0x10L;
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
