/*
 * Binding for the avatar selection screen. It maps six views, wraps the app bar found by id in its
 * own AppBarBinding2, and passes the avatar result set from setAvatars into an included picker
 * binding. Invalidation, pending-state checks, the lifecycle owner and rebinds all cascade from
 * this binding to the picker. executeBindings pushes the avatars into the picker and then rebinds
 * it in the same pass.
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

import presentation.common.model.ResultShimViewModel;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.user.avatar.Avatar;

import java.util.List;

public final class SelectAvatarContentBinding extends AbstractAvatarListBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS;
    static {
        // View slot 2 (the ConstraintLayout) includes the select-avatar shim at slot 4, and the
        // app bar (3) and recycler (5) are found by id through VIEW_IDS.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(2, new String[] {"shim_result_select_avatar"}, new int[] {4}, new int[] {R.layout.shim_result_select_avatar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.appbar, 3);
        VIEW_IDS.put(R.id.recycler, 5);
    }

    public long dirtyFlags = -1;
    public final AvatarPickerBinding selectAvatarBinding;

    public SelectAvatarContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private SelectAvatarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The app-bar binding is created only if the app-bar view was found; otherwise null is
        // passed.
        super(bindingComponent, root, bindings[3] != null ? AppBarBinding2.bind((View) bindings[3]) : null
            , (CoordinatorLayout) bindings[1]
            , (RecyclerView) bindings[5]
        );
        CoordinatorLayout t = (CoordinatorLayout) bindings[1];
        t.setTag(null);
        FrameLayout t_ = (FrameLayout) bindings[0];
        t_.setTag(null);
        ConstraintLayout t__ = (ConstraintLayout) bindings[2];
        t__.setTag(null);
        this.selectAvatarBinding = (AvatarPickerBinding) bindings[4];
        // Registering the picker as contained routes its rebind requests through this binding.
        setContainedBinding(this.selectAvatarBinding);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setAvatars(ResultShimViewModel<List<Avatar>> avatars) {
        // Bit 0x1 marks the avatars as changed.
        this.avatars = avatars;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResultShimViewModel<List<Avatar>> avatars = this.avatars;

        // 0x5 means the avatars changed (0x1) or everything was invalidated (0x4). For example,
        // the first bind after construction forwards whatever avatars holds, even if setAvatars
        // was never called.
        if ((dirtyFlags & 0x5L) != 0) {
            this.selectAvatarBinding.setAvatars(avatars);
        }
        // Runs the picker's pending bindings right away, so the forwarded avatars appear in this
        // same pass.
        executeBindingsOn(this.selectAvatarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (selectAvatarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resetting to 0x4 and invalidating the picker forces both bindings to rebind from
            // scratch.
            this.dirtyFlags = 0x4L;
        }
        selectAvatarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        selectAvatarBinding.setLifecycleOwner(lifecycleOwner);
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
