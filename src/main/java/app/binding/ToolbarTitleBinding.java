/*
 * Colours a toolbar and a spacer view with a CourseInfo's accent colour and shows its unit code as
 * the toolbar title. setModel stores the model, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then updates all three view
 * properties when the model bit or the full-rebind bit is set.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import course.CourseInfo;
import edu.fendatix.monashmobile.R;
import garverix.ColorBindingAdapter;

public final class ToolbarTitleBinding extends BaseToolbarBinding {

  // Dirty bits: 0x1 = model, 0x2 = full rebind.
  public long dirtyFlags = -1L;

  public ToolbarTitleBinding(DataBindingComponent bindings, View root) {
    // Three slots are filled from layout tags: the ConstraintLayout at 0, the spacer at 1 and the
    // toolbar at 2.
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, null));
  }

  private ToolbarTitleBinding(DataBindingComponent bindings, View root, Object[] objects) {
    super(
        bindings,
        root,
        (View) objects[1],
        (MaterialToolbar) objects[2]
    );
    ((ConstraintLayout) objects[0]).setTag(null);
    this.spacerView.setTag(null);
    this.toolbar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the full-rebind bit 0x2, so the first pass applies the model even if setModel is never
    // called.
    invalidateAll();
  }

  @Override
  public final void setModel(CourseInfo value) {
    this.model = value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(53);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int midKeyColor = 0;
    String unitName = null;
    CourseInfo model = this.model;
    // Mask 3 joins the model bit 0x1 and the full-rebind bit 0x2; after setModel the flags are
    // 0x1, and 1 & 3 = 1.
    long modelDirty = dirtyFlags & 3;
    // With a null model, the colour stays 0 and the title stays null, and both are still applied.
    if (modelDirty != 0 && model != null) {
      midKeyColor = model.getAccentColourHexInt();
      unitName = model.getUnitCode();
    }
    if (modelDirty != 0) {
      ColorBindingAdapter.applyBackgroundColor(this.spacerView, midKeyColor);
      ColorBindingAdapter.applyBackgroundColor(this.toolbar, midKeyColor);
      this.toolbar.setTitle(unitName);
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
      this.dirtyFlags = 0x2L;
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
