/*
 * Binds a screen that shows news-post loading shims: an app bar, a scroll view with a container,
 * and an included LoadingCardBinding for the shim_result_newspost layout. The view-model set here
 * is handed to the included card as its loading state. The scroll view is shown only while that
 * view-model reports content visible. Invalidation, pending checks, the lifecycle owner and
 * binding execution are all forwarded to the included card, so it stays in step with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.news.NewsListItem;
import presentation.common.model.ResultShimViewModel;

import edu.fendatix.monashmobile.R;

public final class ShimResultBinding2 extends ScrollableListBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    public final LoadingCardBinding includedResult;
    public long dirtyFlags;

    static {
        // The shim layout is included inside view slot 1 (the container) and its binding lands in
        // slot 4; 5 is the total slot count.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        ShimResultBinding2.includedLayouts.setIncludes(1, new String[] { "shim_result_newspost" }, new int[] { 4 }, new int[] { R.layout.shim_result_newspost });
        viewIds = new SparseIntArray();
        ShimResultBinding2.viewIds.put(R.id.appbar_layout, 3);
    }

    public ShimResultBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, ShimResultBinding2.includedLayouts, ShimResultBinding2.viewIds));
    }

    private ShimResultBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, bindings[3] != null ? AppBarBinding2.inflate((View) bindings[3]) : null, (LinearLayout) bindings[1], (ScrollView) bindings[2]);
        this.dirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.includedResult = (LoadingCardBinding) bindings[4];
        // Registering the card as contained makes this binding its parent, so the card's rebinds
        // go through this one.
        setContainedBinding(this.includedResult);
        this.container.setTag(null);
        super.scroll.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending here, so a caller checking this
        // binding also sees the card's changes.
        if (this.includedResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The card is invalidated too; otherwise a full refresh would leave it showing old values.
        this.includedResult.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so LiveData the card observes follows the same lifecycle.
        this.includedResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(ResultShimViewModel<NewsListItem> viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        ResultShimViewModel<NewsListItem> viewModel;
        int n = 0;
        long l;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        long n2 = l & 0x3;
        if (n2 != 0) {
            // A null view-model counts as content not visible.
            final boolean contentVisible = viewModel != null && viewModel.isContentVisible();
            if (n2 != 0) {
                int n3;
                if (contentVisible) {
                    n3 = 8;
                }
                else {
                    n3 = 4;
                }
                l |= n3;
            }
            // The scroll view is hidden while the content is not visible
            if (!contentVisible) {
                // For example, isContentVisible false gives n = 8 (View.GONE), while true leaves n
                // = 0 (View.VISIBLE).
                n = 8;
            }
        }
        if ((l & 0x3) != 0) {
            // The card receives the same view-model object, typed as its loading state.
            this.includedResult.setLoadingState(viewModel);
            super.scroll.setVisibility(n);
        }
        // The card is executed on every pass, even when this binding had no dirty bits, so the
        // card's own changes are applied here.
        executeBindingsOn(this.includedResult);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
