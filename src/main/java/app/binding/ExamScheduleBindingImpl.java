/*
 * Concrete exam schedule binding that forwards its items and view model to an included
 * state-layout binding and toggles the list's visibility. The setters set bit 0x1 (items) and 0x2
 * (view model); invalidateAll sets 0x4 and also invalidates the included binding. executeBindings
 * pushes the changed values into the included binding and then runs that binding in the same pass.
 * Pending state and the lifecycle owner are both passed through to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.display.EmptyErrorDisplayWithCta;
import edu.fendatix.monashmobile.R;
import exams.schedule.ExamListItem;
import presentation.common.model.ResultShimViewModel;
import garverix.ViewBindingAdapter;

import java.util.ArrayList;

public final class ExamScheduleBindingImpl extends ExamScheduleBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

  public static final SparseIntArray VIEW_IDS;

  static {
    // The constraint layout at slot 1 includes the state layout, which lands at binding index 4.
    INCLUDES.setIncludes(1, new String[] {"shim_result_exam_schedule"}, new int[] {4}, new int[] {R.layout.shim_result_exam_schedule});
    VIEW_IDS = new SparseIntArray();
    // The app bar is found by id at index 3 and is bound separately in the constructor.
    VIEW_IDS.put(R.id.appbar, 3);
  }

  public long mDirtyFlags = -1L;

  public final ActionBaseBinding schedule;

  public ExamScheduleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
  }

  // Receives the views mapped once before the superclass constructor runs.
  private ExamScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The app bar binding is created only when its view was found; otherwise it is null.
    super(bindingComponent, root, bindings[3] != null ? AppBarBinding2.bind((View) bindings[3]) : null, (RecyclerView) bindings[2]);
    this.list.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.schedule = (ActionBaseBinding) bindings[4];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.schedule);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setViewModel(EmptyErrorDisplayWithCta model) {
    this.viewModel = model;
    synchronized (this) {
        this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public final void setItems(ResultShimViewModel<ArrayList<ExamListItem>> model) {
    this.items = model;
    synchronized (this) {
        this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final ResultShimViewModel<ArrayList<ExamListItem>> items = this.items;
    boolean itemsContentVisible = false;
    final EmptyErrorDisplayWithCta viewModel = this.viewModel;
    // 0x5 is items or a full refresh.
    long itemsFlags = 0x5L & dirtyFlags;
    // Content visibility stays false when items is null.
    if (itemsFlags != 0L && items != null) {
      itemsContentVisible = items.isContentVisible();
    }
    long viewModelFlags = dirtyFlags & 0x6L;
    if (itemsFlags != 0L) {
      ViewBindingAdapter.setVisible(this.list, itemsContentVisible);
      // The included binding receives the same items object and works out its own state views from
      // it.
      this.schedule.setItems(items);
    }
    if (viewModelFlags != 0L) {
      // 0x6 is view model or a full refresh; the view model becomes the included binding's loader.
      this.schedule.setLoader(viewModel);
    }
    // Runs the included binding's pending work now, so that both update in one pass.
    executeBindingsOn(this.schedule);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the child counts as pending here.
    if (this.schedule.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        this.mDirtyFlags = 0x4L;
    }
    // The included binding is invalidated as well, so a full refresh redraws both.
    this.schedule.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Passing the owner down lets the included binding observe its LiveData values.
    this.schedule.setLifecycleOwner(owner);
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
