/*
 * Drives a shared loading, empty and error panel from a ResultShimViewModel. setViewState stores
 * the model and marks bit 64. executeBindings registers each of the model's LiveData values
 * (isEmpty, isProgressing, isSatisfied, isInError, initialProgressing) in its own observer slot,
 * and onFieldChange turns a change in slot n into dirty bit 1<<n. executeBindings then reads the
 * current values, derives visibility for the animation, error texts, icon and retry button, and
 * reapplies only the views whose masks match. A retry click reaches onClick, which asks the model
 * to retry with its EmptyErrorDisplay.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import callback.ClickListener;
import app.display.EmptyErrorDisplay;
import edu.fendatix.monashmobile.R;
import app.notice.SmartNotice;
import presentation.common.model.ResultShimViewModel;
import garverix.ViewBindingAdapter;

import java.net.URI;
import androidx.lifecycle.MutableLiveData;
import adapters.TextBindingAdapter;

public final class AssessmentSubmissionBinding extends LoadingStateBinding2 implements ClickListener.ClickCallback {
    /**
     * Maps id-only views to their binding slots; the shim root takes slot 7.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shim_root, 7);
    }

    public final ScrollView scrollView;

    public final ClickListener clickListener;

    /**
     * Pending-change bits, guarded by synchronized(this). The derived bits from 512 upward exist
     * only in the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    public AssessmentSubmissionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills eight slots: 0 the scroll view, 1 the animation, 2 the icon, 5 the
        // retry button, 3, 4 and 6 the three texts, and 7 the shim root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AssessmentSubmissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatImageView) bindings[2], (LottieAnimationView) bindings[1],
                (TextView) bindings[4], (Button) bindings[5], (TextView) bindings[3],
                (TextView) bindings[6]
        );
        this.mDirtyFlags = -1L;

        icon.setTag(null);
        animation.setTag(null);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        messageText.setTag(null);
        titleText.setTag(null);
        retryButton.setTag(null);
        detailText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Routes retry button clicks to onClick, which does not read the id 1 passed here.
        clickListener = new ClickListener(this, 1);

        // Resets the bits to the full-rebind bit 256 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void setViewState(ResultShimViewModel<SmartNotice> viewState) {
        this.viewState = viewState;
        synchronized (this) {
            // Every view-level mask in executeBindings except 288 includes bit 64, so a new view
            // state refreshes all views that depend on the view state.
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int unused, View view) {
        // Reads the field once, so the null check and the retry call use the same object. Without
        // a view state the click does nothing.
        ResultShimViewModel<SmartNotice> viewState = this.viewState;
        boolean viewStateNotNull = (viewState != null);
        if (viewStateNotNull) {
            EmptyErrorDisplay emptyErrorDisplay = viewState.emptyErrorDisplay;
            viewState.performRetry(emptyErrorDisplay);
        }
    }

    @Override
    public final void hideContent() {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes that arrive during the pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // Bits 1 to 16 mark the observed LiveData fields, 64 the view state and 256 a full rebind.
        final ResultShimViewModel<SmartNotice> viewState = this.viewState;

        boolean isProgressing;
        LiveData isInErrorData;
        Boolean isInErrorValue;
        boolean isInError;
        boolean initialProgressing;
        boolean isShimVisible;
        String message;
        URI uri;
        String title;

        // Mask 351 covers every input bit and the full rebind. When none of them is set, the else
        // branch leaves every local at its default.
        if ((dirtyFlags & 351L) != 0) {
            // Mask 326 (progressing, satisfied, view state, full) registers slot 1 on the current
            // isProgressing LiveData, replacing any earlier registration. A null value unboxes to
            // false.
            if ((dirtyFlags & 326L) != 0) {
                LiveData isProgressingData;
                if (viewState != null) {
                    isProgressingData = viewState.isProgressing;
                } else {
                    isProgressingData = null;
                }
                updateLiveDataRegistration(1, isProgressingData);
                isProgressing = ViewDataBinding.safeUnbox(
                        isProgressingData != null ? (Boolean) isProgressingData.getValue() : null);
                if ((dirtyFlags & 326L) != 0) {
                    if (isProgressing) {
                        // Derived bit 4096 records progressing as true, so the isSatisfied lookup
                        // below runs; 2048 records false.
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
            } else {
                isProgressing = false;
            }

            // Mask 329 (empty, error, view state, full) reads isInError through slot 3.
            if ((dirtyFlags & 329L) != 0) {
                if (viewState != null) {
                isInErrorData = viewState.isInError;
                } else {
                    isInErrorData = null;
                }
                updateLiveDataRegistration(3, isInErrorData);
                if (isInErrorData != null) {
                    isInErrorValue = (Boolean) isInErrorData.getValue();
                } else {
                    isInErrorValue = null;
                }
                isInError = ViewDataBinding.safeUnbox(isInErrorValue);
                if ((dirtyFlags & 329L) != 0) {
                    if (isInError) {
                        // 16384 records an error and 8192 no error; only 8192 leads to the isEmpty
                        // lookup below.
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
            } else {
                isInErrorData = null;
                isInErrorValue = null;
                isInError = false;
            }

            // Mask 344 (initialProgressing, error, view state, full) reads slot 4. Bit 1024 marks
            // the value as true and triggers the isInError re-read below.
            if ((dirtyFlags & 344L) != 0) {
                LiveData initialProgressingData;
                if (viewState != null) {
                    initialProgressingData = viewState.initialProgressing;
                } else {
                    initialProgressingData = null;
                }
                updateLiveDataRegistration(4, initialProgressingData);
                initialProgressing = ViewDataBinding.safeUnbox(
                        initialProgressingData != null ? (Boolean) initialProgressingData.getValue() : null);
                if ((dirtyFlags & 344L) != 0) {
                    if (initialProgressing) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
            } else {
                initialProgressing = false;
            }

            // Mask 320 (view state or full rebind) reads the shim visibility and the error title,
            // message and icon uri. A null view state or a null display clears all of them.
            if ((dirtyFlags & 320L) != 0) {
                EmptyErrorDisplay emptyErrorDisplay;
                if (viewState != null) {
                    isShimVisible = viewState.isShimVisible();
                    emptyErrorDisplay = viewState.emptyErrorDisplay;
                } else {
                    isShimVisible = false;
                    emptyErrorDisplay = null;
                }

                if (emptyErrorDisplay != null) {
                    message = emptyErrorDisplay.message;
                    uri = emptyErrorDisplay.uri;
                    title = emptyErrorDisplay.title;
                } else {
                    message = null;
                    uri = null;
                    title = null;
                }
            } else {
                isShimVisible = false;
                message = null;
                uri = null;
                title = null;
            }
        } else {
            isProgressing = false;
            isInErrorData = null;
            isInErrorValue = null;
            isInError = false;
            initialProgressing = false;
            isShimVisible = false;
            message = null;
            uri = null;
            title = null;
        }

        boolean isNotSatisfied = false;
        // isSatisfied is read through slot 2 only while progressing. For example, progressing true
        // with a null isSatisfied value unboxes to false, so isNotSatisfied is true and the
        // animation shows.
        if ((dirtyFlags & 4096L) != 0) {
            LiveData isSatisfiedData;
            if (viewState != null) {
                isSatisfiedData = viewState.isSatisfied;
            } else {
                isSatisfiedData = null;
            }
            updateLiveDataRegistration(2, isSatisfiedData);
            isNotSatisfied = !ViewDataBinding.safeUnbox(
                    isSatisfiedData != null ? (Boolean) isSatisfiedData.getValue() : null);
        }

        // When initialProgressing is true, isInError is read again. This step has to run before
        // the isEmpty check because it can set bit 8192.
        if ((dirtyFlags & 1024L) != 0) {
            if (viewState != null) {
                isInErrorData = viewState.isInError;
            }
            updateLiveDataRegistration(3, isInErrorData);
            isInError = ViewDataBinding.safeUnbox(
                    isInErrorData != null ? (Boolean) isInErrorData.getValue() : isInErrorValue);
            if ((dirtyFlags & 329L) != 0) {
                if (isInError) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
        }

        boolean retryVisible = false;
        if ((dirtyFlags & 344L) != 0) {
            if (initialProgressing) {
                // The retry button shows only when initialProgressing and isInError are both true.
                retryVisible = isInError;
            }
        }

        boolean animationVisible = false;
        if ((dirtyFlags & 326L) != 0) {
            if (isProgressing) {
                // The animation shows only while progressing and not satisfied.
                animationVisible = isNotSatisfied;
            }
        }

        boolean isEmpty = false;
        // isEmpty is registered through slot 0 and read only when there is no error.
        if ((dirtyFlags & 8192L) != 0) {
            LiveData isEmptyData;
            if (viewState != null) {
                isEmptyData = viewState.isEmpty;
            } else {
                isEmptyData = null;
            }
            updateLiveDataRegistration(0, isEmptyData);
            isEmpty = ViewDataBinding.safeUnbox(isEmptyData != null ? (Boolean) isEmptyData.getValue() : null);
        }

        boolean errorVisible = false;
        if ((dirtyFlags & 329L) != 0) {
            // The error icon and texts show for an error or, failing that, for an empty result;
            // for example, error false and empty true gives true.
            errorVisible = isInError ? true : isEmpty;
        }

        if ((dirtyFlags & 329) != 0) {
            ViewBindingAdapter.setVisible(icon, errorVisible);
            ViewBindingAdapter.setVisible(messageText, errorVisible);
            ViewBindingAdapter.setVisible(titleText, errorVisible);
        }

        if ((dirtyFlags & 320L) != 0) {
            ViewBindingAdapter.setImageUri(icon, uri);
            ViewBindingAdapter.setVisible(scrollView, isShimVisible);
            TextBindingAdapter.setText(messageText, message);
            TextBindingAdapter.setText(titleText, title);
        }

        if ((dirtyFlags & 326L) != 0) {
            ViewBindingAdapter.setVisible(animation, animationVisible);
        }

        if ((dirtyFlags & 256L) != 0) {
            // The click listener is attached on a full rebind only, not on each data change.
            retryButton.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 344L) != 0) {
            ViewBindingAdapter.setVisible(retryButton, retryVisible);
        }

        if ((dirtyFlags & 288L) != 0) {
            // On a full rebind the detail text is cleared and hidden; no input of this binding
            // sets it.
            TextBindingAdapter.setText(detailText, null);
            ViewBindingAdapter.setVisible(detailText, false);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 256, which every view-level mask includes, so all views are
            // reapplied.
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n is the LiveData registered under that id in executeBindings. A change reported
        // with field id 0 sets bit 1<<n (slot 4 gives 0x10) and returns true, so a rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                LiveData isEmpty = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                LiveData isProgressing = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                LiveData isSatisfied = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                LiveData isInError = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                MutableLiveData initialProgressing = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here; the view state arrives through setViewState.
        return false;
    }
}
