/*
 * Binds a title and an optional subtitle into a three-view row of title text, container and
 * subtitle text, with the same dirty-bit scheme as its CounterBinding siblings. Setters mark bits,
 * and executeBindings takes and clears them under the lock and writes only the dirty views. Icon
 * and colour resources are stored but never marked dirty or read here, so they do not change this
 * row.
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

public final class TextRowBinding extends CounterBinding {
  /**
   * Bits: 0x1 title, 0x8 subtitle, 0x10 refresh all.
   */
  public long dirtyFlags = -1L;

  public TextRowBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
  }

  private TextRowBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
    this.titleView.setTag(null);
    this.containerLayout.setTag(null);
    this.subtitleView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String title = this.title;
    String subtitle = this.subtitle;

    boolean subtitleVisible0 = false;
    // Example: subtitle "x" with bit 0x8 makes the subtitle visible; a null subtitle leaves it
    // hidden and clears its text.
    if ((dirtyFlags & 0x18L) != 0 && subtitle != null) {
      subtitleVisible0 = true;
    }
    if ((dirtyFlags & 0x11L) != 0) {
      TextBindingAdapter.setText(titleView, title);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextBindingAdapter.setText(subtitleView, subtitle);
      ViewBindingAdapter.setVisible(subtitleView, subtitleVisible0);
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
      // Assigns rather than ORs; 0x10 lies in both masks, so the title and subtitle are both
      // rewritten.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final void setIconRes(Integer iconRes) {
    // Only stored for the base class: no dirty bit, no rebind and no view update follow.
    this.iconRes = iconRes;
  }

  @Override
  public final void setColorRes(Integer colorRes) {
    this.colorRes = colorRes;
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
