/*
 * Concrete binding for the academic results screen that drives an included placeholder binding and
 * toggles the results list. The two setters store their value, mark a bit and request a rebind.
 * executeBindings then passes the results wrapper and the empty/error display to the included
 * binding, shows the recycler view only when the wrapper reports visible content, and runs the
 * included binding's pending work in the same pass. Invalidation, pending-work checks and the
 * lifecycle owner are all passed on to the included binding so the two stay in step.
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

import edu.fendatix.monashmobile.R;

import app.pririrex.adapter.PririRexAdapterItem;
import app.display.EmptyErrorDisplayWithCta;
import garverix.ViewBindingAdapter;
import presentation.common.model.ResultShimViewModel;

import java.util.ArrayList;

public final class ResultsScreenBinding extends ResultsListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

    static {
        // The layout tagged as slot 1 includes the placeholder layout, whose binding ends up in
        // slot 4 of the five-entry array.
        INCLUDES.setIncludes(1, new String[]{"shim_result_academic_results"}, new int[]{4}, new int[]{R.layout.shim_result_academic_results});
    }

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appbar, 3);
    }

    /**
     * Bits: 0x1 the included binding changed, 0x2 entries, 0x4 detail, 0x8 the full bind.
     */
    public long dirtyFlags = -1;

    public ResultsScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, viewIdMap));
    }

    private ResultsScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, objs[3] != null ? AppBarBinding2.inflate((View) objs[3]) : null,
                (ButtonsBinding) objs[4], (RecyclerView) objs[2]);
        ((CoordinatorLayout) objs[0]).setTag(null);
        ((ConstraintLayout) objs[1]).setTag(null);
        ViewDataBinding depBinding = this.shimResults;

        // Mark the included binding as contained by this one
        if (depBinding != null) {
            // A contained binding sends its rebind requests through this one, so both are bound
            // together in one pass.
            setContainedBinding(depBinding);
        }

        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object result, int flag) {
        switch (index) {
            case 0: {
                ButtonsBinding _univ = (ButtonsBinding) result;

                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public final void setDetail(EmptyErrorDisplayWithCta detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setEntries(ResultShimViewModel<ArrayList<PririRexAdapterItem>> entries) {
        this.entries = entries;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean isResultsRecyclerVisible = false;
        EmptyErrorDisplayWithCta emptyErrorDisplayWithCta;
        ResultShimViewModel<ArrayList<PririRexAdapterItem>> pririRexAdapterResultShimViewModel; synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        pririRexAdapterResultShimViewModel = this.entries;
        emptyErrorDisplayWithCta = this.detail;

        // 0xa is entries or the full bind; with no wrapper the recycler view is hidden and the
        // included binding gets null.
        if ((dirtyFlags & 0xaL) != 0x0L) {
            if (pririRexAdapterResultShimViewModel != null) {
                isResultsRecyclerVisible = pririRexAdapterResultShimViewModel.isContentVisible();
            }

            shimResults.setItems(pririRexAdapterResultShimViewModel);

            ViewBindingAdapter.setVisible(this.recyclerView, isResultsRecyclerVisible);
        }

        // 0xc is detail or the full bind.
        if ((dirtyFlags & 0xcL) != 0x0L) {
            shimResults.setSummary(emptyErrorDisplayWithCta);
        }

        // Runs regardless of bits, so the included binding's own pending changes are applied too.
        executeBindingsOn(shimResults);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
        }

        // Work pending only in the included binding also counts.
        if (shimResults.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }

        // The included binding is reset as well, so its views are refreshed on the next pass.
        shimResults.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // The included binding gets the same owner so it keeps observing against the same
        // lifecycle.
        shimResults.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
