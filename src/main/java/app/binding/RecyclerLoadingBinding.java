/*
 * Data-binding holder for a screen with a list, a loading animation, a system bar scrim and an
 * optional app bar. It binds no expressions, so executeBindings only clears the dirty flags. The
 * constructor maps the views once, hands them to AbstractListBinding, tags the root with itself
 * and calls invalidateAll, which schedules one empty bind pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import edu.fendatix.monashmobile.R;

public final class RecyclerLoadingBinding extends AbstractListBinding {

  // View ids mapped to their index in the bound views array.
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  // Dirty bits: 0x1 = full rebind.
  public long dirtyFlags = -1L;

  static {
    VIEWS_WITH_IDS.put(R.id.appbar, 1);
    VIEWS_WITH_IDS.put(R.id.phone_numbers_recycler, 2);
    VIEWS_WITH_IDS.put(R.id.loading_indicator, 3);
    VIEWS_WITH_IDS.put(R.id.system_bar_scrim, 4);
  }

  public RecyclerLoadingBinding(DataBindingComponent bindings, View root) {
    // Five slots: index 0 holds the CoordinatorLayout, and the four id-mapped views take 1 to 4 as
    // listed in VIEWS_WITH_IDS.
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, null, VIEWS_WITH_IDS));
  }

  private RecyclerLoadingBinding(DataBindingComponent bindings, View root, Object[] objects) {
    // The app bar is optional; with no view found at slot 1, the nested binding is null.
    super(
        bindings,
        root,
        objects[1] != null ? AppBarBinding2.inflate((View) objects[1]) : null,
        (LottieAnimationView) objects[3],
        (RecyclerView) objects[2],
        (View) objects[4]
    );
    ((CoordinatorLayout) objects[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // There are no bound expressions, so clearing the flags is the whole bind, and
      // hasPendingBindings then reports false.
      this.dirtyFlags = 0L;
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
      this.dirtyFlags = 0x1L;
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
