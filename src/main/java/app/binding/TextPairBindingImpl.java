/*
 * Binds two strings to two TextViews. Each setter stores its value, sets its own dirty bit under
 * the lock, notifies observers and requests a rebind. executeBindings then takes and clears the
 * flags and updates only the views whose bit, or the full-rebind bit, is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;
import adapters.TextBindingAdapter;

public final class TextPairBindingImpl extends TextPairBinding {

  // Dirty bits: 0x1 = primary text, 0x2 = secondary text, 0x4 = full rebind.
  public long dirtyFlags = -1L;

  public TextPairBindingImpl(DataBindingComponent bindings, View root) {
    // Three slots are filled from layout tags alone, so no id map is passed.
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, null));
  }

  private TextPairBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
    super(
        bindings,
        root,
        (TextView) objects[2],
        (TextView) objects[1]
    );
    ((ConstraintLayout) objects[0]).setTag(null);
    this.primaryView.setTag(null);
    this.secondaryView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setSecondaryText(String value) {
    this.secondaryText = value;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    requestRebind();
  }

  @Override
  public final void setPrimaryText(String value) {
    this.primaryText = value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and clearing in one locked step means a setter running during the bind leaves its
      // bit for the next pass.
      this.dirtyFlags = 0;
    }
    String primary = this.primaryText;
    String secondary = this.secondaryText;
    long secondaryDirty = dirtyFlags & 6;
    // Mask 5 is primary (0x1) or full rebind (0x4), and mask 6 is secondary (0x2) or full rebind.
    // For example, if only setPrimaryText is called the flags are 0x1: 1 & 5 = 1 updates the
    // primary view, and 1 & 6 = 0 skips the secondary view.
    if ((dirtyFlags & 5) != 0) {
      TextBindingAdapter.setText(this.primaryView, primary);
    }
    if (secondaryDirty != 0) {
      TextBindingAdapter.setText(this.secondaryView, secondary);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x4L;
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
