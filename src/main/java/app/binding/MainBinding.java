/*
 * Data binding for a host layout whose root frame holds a fragment container and a bottom
 * navigation view. It declares no variables, so executeBindings only clears the dirty bits, and
 * hasPendingBindings stays true only until the first pass after the constructor's invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import edu.fendatix.monashmobile.R;

public final class MainBinding extends FragmentHostBinding {
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long dirtyFlags = -1L;

  public MainBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 the root frame, and 1 and 2 the two views found by id through the static map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
  }

  private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FragmentContainerView) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    BottomNavigationView bottomNavigationView = (BottomNavigationView) bindings[2];
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so every change notice is ignored.
    return false;
  }

  static {
    VIEW_ID_MAP.put(R.id.bottom_nav_container, 1);
    VIEW_ID_MAP.put(R.id.bottom_navigation_view_main, 2);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
