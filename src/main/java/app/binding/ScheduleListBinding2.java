/*
 * Binds a schedule list screen made of a RecyclerView and an included result-shim layout. The
 * entries, title and detail setters and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings forwards each changed value to the included shimResult binding, sets the
 * recycler's visibility and then runs the included binding's own pass. Pending state, invalidation
 * and the lifecycle owner are all passed on to shimResult so both bindings stay in step.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.display.EmptyErrorDisplayWithCta;
import presentation.common.model.ResultShimViewModel;
import presentation.timetable.ScheduleItem;

import edu.fendatix.monashmobile.R;

import java.util.ArrayList;
import garverix.VisibilityBindingAdapter;

public final class ScheduleListBinding2 extends RecyclerListBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Bits: 0x1 entries, 0x2 title, 0x4 detail, 0x8 full rebind.
     */
    public long dirtyFlags = -1;
    /**
     * Child binding for the included layout; this binding runs its pass and forwards lifecycle and
     * invalidation to it.
     */
    public final ActivityDetailBinding shimResult;

    @Override
    public void setDetail(EmptyErrorDisplayWithCta detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setEntries(ResultShimViewModel<ArrayList<ScheduleItem>> entries) {
        this.entries = entries;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    static {
        // Room for three views; the include sits in the root (index 0) and its binding lands in
        // slot 2 of the mapped array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"shim_result_schedulelist"}, new int[]{2}, new int[]{R.layout.shim_result_schedulelist});
    }

    public ScheduleListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, INCLUDES, null ));
    }

    private ScheduleListBinding2(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (RecyclerView) objs[1]);
        this.shimResult = (ActivityDetailBinding) objs[2];
        // Links the child to this binding as its container.
        setContainedBinding(this.shimResult);
        final ConstraintLayout constraintLayout = (ConstraintLayout) objs[0];
        constraintLayout.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean entriesContentVisibleViewUiDataBindingUtilVISIBLEViewUiDataBindingUtilGONE = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ResultShimViewModel<ArrayList<ScheduleItem>> entries2 = this.entries;
        final String title2 = this.title;
        final EmptyErrorDisplayWithCta detail2 = this.detail;
        final long dirtyFlags2 = dirtyFlags & 0x9L;
        if (dirtyFlags2 != 0L && entries2 != null) {
            // isContentVisible is read without observing any LiveData, so the recycler's
            // visibility refreshes only when entries is set again or on a full rebind; a null
            // entries passes false.
            entriesContentVisibleViewUiDataBindingUtilVISIBLEViewUiDataBindingUtilGONE = entries2.isContentVisible();
        }
        // Each value goes to the child only when its own bit or the full-rebind bit is set: detail
        // under 0xC, title under 0xA, entries under 0x9.
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.shimResult.setLabel(detail2);
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.shimResult.setText(title2);
        }
        if (dirtyFlags2 != 0L) {
            this.shimResult.setItems(entries2);
            VisibilityBindingAdapter.setVisible(recyclerView, entriesContentVisibleViewUiDataBindingUtilVISIBLEViewUiDataBindingUtilGONE);
        }
        // Runs the child's pending bindings in this same pass, so the values handed over above
        // reach its views without waiting for a separate rebind.
        executeBindingsOn(this.shimResult);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending child work also counts, since this binding's pass is what executes it.
        if (this.shimResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // Also invalidates the child, so a full rebind repaints both layouts.
        this.shimResult.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner( lifecycleOwner );
        // The child gets the same owner for any LiveData it observes.
        this.shimResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // This binding registers no LiveData itself, so this hook never fires.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
