/*
 * Binding for a disclaimer layout that has no variables. Construction maps the root and one text
 * view found by id. Each binding pass only clears the dirty bit, so no view is written.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;

public final class DisclaimerBindingImpl extends EmptyBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Registers the disclaimer text view by id at binding index 1.
    VIEW_IDS.put(R.id.disclaimer_wes, 1);
  }

  public long mDirtyFlags = -1L;

  public DisclaimerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps two views: the root layout at index 0 and, through the id table, the disclaimer text at
    // index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  // Receives the views mapped once before the superclass constructor runs.
  private DisclaimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    final TextView disclaimerText = (TextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Clears the flag without touching any view, because this layout binds nothing.
      this.mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // One bit is enough; hasPendingBindings reports true until the next pass clears it.
        this.mDirtyFlags = 1L;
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
