/*
 * Binds an announcements screen. A result wrapper of notices is handed to an included list layout,
 * and the RecyclerView is shown only when the wrapper reports visible content. setPosts sets dirty
 * bit 0x1 and invalidateAll sets 0x4. executeBindings does this binding's own work first and then
 * the included binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each reach the included binding as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import edu.fendatix.monashmobile.R;

import java.util.ArrayList;

import app.notice.SmartNotice;
import presentation.common.model.ResultShimViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import garverix.ViewAdapters;

public final class AnnouncementsBinding extends PostListBinding {
    public long dirtyFlags = -1;

    public final AnnouncementsListBinding announcementsList;
    public static final ViewDataBinding.IncludedLayouts bindings;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        bindings = new ViewDataBinding.IncludedLayouts(5);
        // The list layout is included inside view 1 and lands in slot 4 of the mapped array. The
        // appbar has no bindings and is found only by id, in slot 3.
        bindings.setIncludes(1, new String[]{"shim_result_announcementslist"}, new int[]{4}, new int[]{R.layout.shim_result_announcementslist});
        VIEW_ID_MAP.put(R.id.appbar, 3);
    }

    public AnnouncementsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, bindings, VIEW_ID_MAP));
    }

    private AnnouncementsBinding(DataBindingComponent component, View root, Object[] views) {
        // The appbar view is wrapped in its own binding only if the layout contains one.
        super(component, root, views[3] != null ? AppBarBinding2.inflate((View) views[3]) : null, (RecyclerView) views[2]);
        ((CoordinatorLayout) views[0]).setTag(null);
        ((ConstraintLayout) views[1]).setTag(null);
        announcementsList = (AnnouncementsListBinding) views[4];
        if (announcementsList != null) {
            setContainedBinding(announcementsList);
        }
        recycler.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included list counts as pending for this binding too.
        if (announcementsList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        announcementsList.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localId, Object obj, int sourceId) {
        return false;
    }

    @Override
    public final void setPosts(ResultShimViewModel<ArrayList<SmartNotice>> posts) {
        this.posts = posts;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        announcementsList.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        long preDirtyFlags;
        synchronized (this) {
            preDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        ResultShimViewModel<ArrayList<SmartNotice>> posts = this.posts;
        // Example: a null posts wrapper, or one whose isContentVisible is false, gives false and
        // hides the recycler. The value is true only for a non-null wrapper with visible content.
        boolean isObject = ((preDirtyFlags & 0x5L) != 0L) && (posts != null && posts.isContentVisible());

        // refreshItems runs on a full invalidation (0x4) or when bit 0x2 is set.
        if ((preDirtyFlags & 0x6L) != 0) {
            announcementsList.refreshItems();

        }
        if ((preDirtyFlags & 0x5L) != 0) {
            announcementsList.setItems(posts);
            ViewAdapters.setVisible(recycler,isObject);

        }
        // The included binding runs after setItems, so it binds the newly given posts in the same
        // pass.
        executeBindingsOn(announcementsList);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
