/*
 * Concrete binding for a paged intro screen with an app bar, a view pager, a tab indicator and
 * previous and next buttons. Taps on the two buttons go to onClick, which moves the view model's
 * current page or asks to leave the screen at either end. The previous button's label comes from a
 * LiveData on the view model observed as local field 0. A new value there calls onFieldChange,
 * sets a dirty bit and leads executeBindings to reset the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import edu.fendatix.monashmobile.R;

import callback.ClickListener;
import zenvedex.GoogleCalendarIntroViewModel;
import presentation.base.BaseSceneDialogFragment;
import adapters.TextBindingAdapter;

public final class IntroPagerBinding extends TabsBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIdMap;

    static {
        // These views carry ids rather than binding tags, so mapBindings is told which slot of its
        // seven-entry array each lands in.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appbar, 4);
        viewIdMap.put(R.id.vp_intro, 5);
        viewIdMap.put(R.id.indicator, 6);
    }

    public final ClickListener prevListener;

    public final ClickListener nextListener;

    /**
     * Pending-work bits: 0x1 label LiveData changed, 0x2 view model replaced, 0x4 first full bind.
     */
    public long dirtyFlags = -1;

    public IntroPagerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private IntroPagerBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Slot 4 holds the app bar view when the layout has one; it is wrapped in its own binding,
        // otherwise the field is null.
        super(bindingComponent, view, objs[4] != null ? AppBarBinding2.inflate((View) objs[4]) : null,
                (Button) objs[2], (Button) objs[3], (CoordinatorLayout) objs[1], (TabLayout) objs[6],
                (ViewPager2) objs[5]);
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.coordinator.setTag(null);
        ((FrameLayout) objs[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 2 is the previous button and 1 the next button; onClick switches on these ids.
        prevListener = new ClickListener(this, 2);
        nextListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object result, int flag) {
        switch (index) {
            case 0: {
                @SuppressWarnings("unchecked") LiveData<Integer> _univ = (LiveData<Integer>) result;

                // Only flag 0 marks the label dirty and reports a change; any other flag falls
                // through to false.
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
    public final void setViewModel(GoogleCalendarIntroViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceCode, View view) {
        switch (sourceCode) {
            case 1: {
                GoogleCalendarIntroViewModel _viewModel = this.viewModel;

                boolean isNonNull = _viewModel != null;

                if (isNonNull) {
                    // With three pages, page 2 is the last, so next there sends BackAction; from
                    // page 0 it moves to 1 and sends NextClickEvent.
                    boolean isLastPagePresented = _viewModel.currentPage == _viewModel.pages.size() - 1;

                    if (isLastPagePresented) {
                        _viewModel.display(BaseSceneDialogFragment.BackAction.INSTANCE);
                    } else {
                        _viewModel.currentPage++;

                        _viewModel.display(GoogleCalendarIntroViewModel.NextClickEvent.INSTANCE);
                    }
                }
            }

            break;
            case 2: {
                GoogleCalendarIntroViewModel _viewModel = this.viewModel;

                boolean isNonNull = _viewModel != null;

                if (isNonNull) {
                    // Going back from page 0 leaves the screen; otherwise the page drops by one
                    // and the same NextClickEvent is sent.
                    boolean isFirstPagePresented = _viewModel.currentPage == 0;

                    if (isFirstPagePresented) {
                        _viewModel.display(BaseSceneDialogFragment.BackAction.INSTANCE);
                    } else {
                        _viewModel.currentPage--;

                        _viewModel.display(GoogleCalendarIntroViewModel.NextClickEvent.INSTANCE);
                    }
                }
            }

            break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        String buttonText = null;
        GoogleCalendarIntroViewModel viewModel = this.viewModel;

        // Any of the three bits re-registers field 0, so the binding stops watching an old view
        // model's LiveData and starts on the new one; a missing value unboxes to 0 before the
        // string lookup.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            LiveData<Integer> branchA = null;

            if (viewModel != null) {
                branchA = viewModel.prevButtonText;
            }

            updateLiveDataRegistration(0, branchA);
            Integer t = null;
            t = branchA != null ? branchA.getValue() : null;
            buttonText = getRoot().getContext().getString(ViewDataBinding.safeUnbox(t));
        }

        // Listeners are attached once on the full bind; they read the current view model on every
        // tap.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            prevButton.setOnClickListener(prevListener);

            nextButton.setOnClickListener(nextListener);
        }

        if ((dirtyFlags & 0x7L) != 0x0L) {
            TextBindingAdapter.setText(prevButton, buttonText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
