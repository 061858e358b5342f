/*
 * Binds the pronoun-options result to an included state layout inside a coordinator screen; the
 * recycler and app bar are only located, not bound. setItems records bit 1 and requests a rebind.
 * invalidateAll sets bit 4 and invalidates the included binding. executeBindings hands the items
 * to the included binding whenever either bit is set. The included binding shares this binding's
 * lifecycle owner and pending state and is executed after it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.pronouns.domain.PronounOptions;
import presentation.common.model.ResultShimViewModel;

import edu.fendatix.monashmobile.R;

public final class ShimResultBinding extends ItemListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ActionCardBinding mboundView4;

    static {
        // Six slots: the included layout sits inside the constraint layout at slot 2, and its
        // binding fills slot 4.
        ViewDataBinding.IncludedLayouts iL = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = iL;
        iL.setIncludes(2, new String[]{"shim_result_select_pronoun"}, new int[]{4}, new int[]{R.layout.shim_result_select_pronoun});
        // These views are found by ID rather than by tag: the app bar root goes to slot 3 and the
        // recycler to slot 5.
        SparseIntArray sA = new SparseIntArray();
        sViewsWithIds = sA;
        sA.put(R.id.appbar, 3);
        sA.put(R.id.recycler, 5);
    }

    public ShimResultBinding(DataBindingComponent obj, View view) {
        this(obj, view, ViewDataBinding.mapBindings(obj, view, 6, sIncludes, sViewsWithIds));
    }

    private ShimResultBinding(DataBindingComponent obj, View view, Object[] objArr) {
        // The app bar slot holds a plain view, so its binding is built here with bind, or left
        // null if that view is absent.
        super(obj, view, objArr[3] != null ? AppBarBinding2.bind((View) objArr[3]) : null, (CoordinatorLayout) objArr[1], (RecyclerView) objArr[5]);
        this.mDirtyFlags = -1;
        this.coordinator.setTag(null);
        ((FrameLayout) objArr[0]).setTag(null);
        ((ConstraintLayout) objArr[2]).setTag(null);
        this.mboundView4 = (ActionCardBinding) objArr[4];
        if (this.mboundView4 != null) {
            setContainedBinding(this.mboundView4);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 requests a full pass; bit 1 is set only by setItems.
            this.mDirtyFlags = 4;
        }
        this.mboundView4.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No local fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.binding.ItemListBinding
    public final void setItems(ResultShimViewModel<PronounOptions> resultShimViewModel) {
        this.items = resultShimViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResultShimViewModel<PronounOptions> resultShimViewModel = this.items;
        // Mask 5 is bit 1 or bit 4; e.g. right after construction j = 4, so the included binding
        // receives the current items even while they are still null.
        if ((j & 5) != 0) {
            this.mboundView4.setState(resultShimViewModel);
        }
        executeBindingsOn(this.mboundView4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
