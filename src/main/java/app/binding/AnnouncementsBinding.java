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
import garverix.ViewAdapters;

public final class AnnouncementsBinding extends PostListBinding {
    public long dirtyFlags = -1;

    public final ItemEventDetailsBinding announcementsList;
    public static final ViewDataBinding.e_2 bindings;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        bindings = new ViewDataBinding.e_2(5);
        bindings.a(1, new String[]{"shim_result_announcementslist"}, new int[]{4}, new int[]{R.layout.shim_result_announcementslist});
        VIEW_ID_MAP.put(R.id.appbar, 3);
    }

    public AnnouncementsBinding(androidx.databinding.e_2 component, View root) {
        this(component, root, ViewDataBinding.s(component, root, 5, bindings, VIEW_ID_MAP));
    }

    private AnnouncementsBinding(androidx.databinding.e_2 component, View root, Object[] views) {
        super(component, root, views[3] != null ? AppBarBinding2.inflate((View) views[3]) : null, (RecyclerView) views[2]);
        ((CoordinatorLayout) views[0]).setTag(null);
        ((ConstraintLayout) views[1]).setTag(null);
        announcementsList = (ItemEventDetailsBinding) views[4];
        if (announcementsList != null) {
            announcementsList.k = this;
        }
        recycler.setTag(null);
        root.setTag(R.id.dataBinding, this);
        p();
    }

    @Override
    public final boolean n() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (announcementsList.n()) {
            return true;
        }
        return false;
    }

    @Override
    public final void p() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        announcementsList.p();
        v();
    }

    @Override
    public final boolean t(int localId, Object obj, int sourceId) {
        return false;
    }

    @Override
    public final void setPosts(ResultShimViewModel<ArrayList<SmartNotice>> posts) {
        this.posts = posts;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        g(46);
        v();
    }

    @Override
    public final void y(androidx.lifecycle.a0_2 owner) {
        super.y(owner);
        announcementsList.y(owner);
    }

    @Override
    public final void j() {
        long preDirtyFlags;
        synchronized (this) {
            preDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        ResultShimViewModel<ArrayList<SmartNotice>> posts = this.posts;
        boolean isObject = ((preDirtyFlags & 0x5L) != 0L) && (posts != null && posts.isContentVisible());

        if ((preDirtyFlags & 0x6L) != 0) {
            announcementsList.refreshItems();

        }
        if ((preDirtyFlags & 0x5L) != 0) {
            announcementsList.setItems(posts);
            ViewAdapters.setVisible(recycler,isObject);

        }
        announcementsList.k();
    }
}
