/*
 * Binds a list-loading state holder for notices to a banner. The banner shows a loading animation,
 * a shimmer scroll area, an empty or error state with image, title and message, and a retry
 * button. setItems and the five observed LiveData fields each set a dirty bit and trigger a
 * rebind. executeBindings reads the current LiveData values, registers them for observation,
 * derives extra bits from their values and updates only the views whose inputs changed. The retry
 * button calls onClick, which asks the state holder to retry.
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

import edu.fendatix.monashmobile.R;

import app.notice.SmartNotice;
import app.display.EmptyErrorDisplay;
import callback.ClickListener;
import presentation.common.model.ResultShimViewModel;
import garverix.ViewBindingAdapter;

import java.net.URI;
import java.util.ArrayList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

public final class ShimmerBannerBinding extends AnnouncementsListBinding implements ClickListener.ClickCallback {
    /**
     * Maps the shim root id to bound position 7, a view found by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ScrollView scrollRoot;
    public final ClickListener mCallback;
    // Bit set of the bindings that still have to be applied.
    public long mDirtyFlags;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.shim_root, 7);
    }

    public ShimmerBannerBinding(DataBindingComponent bindingComponent, View view) {
        // Eight positions: seven tagged views at 0 to 6 and the id-mapped view at 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private ShimmerBannerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (LottieAnimationView) bindings[1], (TextView) bindings[4], (Button) bindings[5], (TextView) bindings[3], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.loadingAnimation.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[0];
        this.scrollRoot = scrollView;
        scrollView.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.messageText.setTag(null);
        this.detailText.setTag(null);
        view.setTag(edu.fendatix.monashmobile.R.id.dataBinding, this);
        // Created once; it forwards clicks to onClick with source id 1, and is attached to the
        // action button only on a full refresh.
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.binding.AnnouncementsListBinding
    public final void setItems(ResultShimViewModel<ArrayList<SmartNotice>> resultShimViewModel) {
        this.items = resultShimViewModel;
        synchronized (this) {
            // Bit 64 marks new items; every group mask in executeBindings includes it, so all
            // item-dependent views update.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int sourceId, View view) {
        // With no items set, a click does nothing.
        ResultShimViewModel<ArrayList<SmartNotice>> resultShimViewModel = this.items;
        boolean hasItems = resultShimViewModel != null ? true : false;
        if (hasItems) {
            // Retries with the state holder's own empty/error display.
            resultShimViewModel.performRetry(resultShimViewModel.emptyErrorDisplay);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResultShimViewModel<ArrayList<SmartNotice>> items = this.items;
        boolean progressing;
        LiveData inErrorData;
        Boolean inErrorValue;
        boolean inError;
        boolean initialProgressing;
        boolean shimVisible;
        String message;
        URI uri;
        String title;
        // 0x15f covers bits 1, 2, 4, 8, 16, 64 and 256: the five LiveData fields, items and full
        // refresh.
        if ((0x15fL & dirtyFlags) != 0L) {
            // 0x146 is isProgressing, isSatisfied, items or full refresh; these drive the loading
            // animation.
            long progressingFlags = dirtyFlags & 0x146L;
            if (progressingFlags != 0L) {
                LiveData progressingData;
                if (items != null) {
                    progressingData = items.isProgressing;
                } else {
                    progressingData = null;
                }
                // Registering under local id 1 makes later isProgressing changes arrive in
                // onFieldChange as bit 2.
                updateLiveDataRegistration(1, progressingData);
                // A missing LiveData or a null value counts as false.
                progressing = ViewDataBinding.safeUnbox(progressingData != null ? (Boolean) progressingData.getValue() : null);
                if (progressingFlags != 0L) {
                    if (progressing) {
                        // 0x1000 records progressing true and 0x800 false; only 0x1000 leads to
                        // reading isSatisfied.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                progressing = false;
            }
            // 0x149 is isEmpty, isInError, items or full refresh: the inputs of the empty/error
            // state views.
            long inErrorFlags = dirtyFlags & 0x149L;
            if (inErrorFlags != 0L) {
                if (items != null) {
                inErrorData = items.isInError;
                } else {
                    inErrorData = null;
                }
                updateLiveDataRegistration(3, inErrorData);
                if (inErrorData != null) {
                    inErrorValue = (Boolean) inErrorData.getValue();
                } else {
                    inErrorValue = null;
                }
                inError = ViewDataBinding.safeUnbox(inErrorValue);
                if (inErrorFlags != 0L) {
                    if (inError) {
                        // 0x4000 records in error and 0x2000 not in error; only 0x2000 leads to
                        // reading isEmpty.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                inErrorData = null;
                inErrorValue = null;
                inError = false;
            }
            // 0x158 is isInError, initialProgressing, items or full refresh: the inputs of the
            // retry button.
            long initialProgressingFlags = dirtyFlags & 0x158L;
            if (initialProgressingFlags != 0L) {
                LiveData initialProgressingData;
                if (items != null) {
                    initialProgressingData = items.initialProgressing;
                } else {
                    initialProgressingData = null;
                }
                updateLiveDataRegistration(4, initialProgressingData);
                initialProgressing = ViewDataBinding.safeUnbox(initialProgressingData != null ? (Boolean) initialProgressingData.getValue() : null);
                if (initialProgressingFlags != 0L) {
                    if (initialProgressing) {
                        // 0x400 records initialProgressing true and 0x200 false; 0x400 makes
                        // isInError be read again below.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                initialProgressing = false;
            }
            // Shimmer visibility and the state image and texts depend only on items itself, so
            // they update on bit 64 or 256.
            if ((dirtyFlags & 0x140L) != 0L) {
                EmptyErrorDisplay emptyErrorDisplay;
                if (items != null) {
                    shimVisible = items.isShimVisible();
                    emptyErrorDisplay = items.emptyErrorDisplay;
                } else {
                    shimVisible = false;
                    emptyErrorDisplay = null;
                }
                // A state holder without an empty/error display leaves the title, message and
                // image uri null.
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
                shimVisible = false;
                message = null;
                uri = null;
                title = null;
            }
        } else {
            shimVisible = false;
            message = null;
            uri = null;
            progressing = false;
            inErrorData = null;
            inErrorValue = null;
            initialProgressing = false;
            title = null;
            inError = false;
        }
        boolean animationVisible;
        if ((0x1000L & dirtyFlags) != 0L) {
            LiveData satisfiedData;
            if (items != null) {
                satisfiedData = items.isSatisfied;
            } else {
                satisfiedData = null;
            }
            updateLiveDataRegistration(2, satisfiedData);
            // The animation shows while progressing and not yet satisfied, with a null satisfied
            // value counting as false. For example, progressing true with isSatisfied false gives
            // visible; isSatisfied true or progressing false gives hidden.
            animationVisible = !ViewDataBinding.safeUnbox(satisfiedData != null ? (Boolean) satisfiedData.getValue() : null);
        } else {
            animationVisible = false;
        }
        // When initialProgressing is true, isInError is registered and read again, falling back to
        // the earlier value if the LiveData is absent.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (items != null) {
                inErrorData = items.isInError;
            }
            updateLiveDataRegistration(3, inErrorData);
            inError = ViewDataBinding.safeUnbox(inErrorData != null ? (Boolean) inErrorData.getValue() : inErrorValue);
            if ((dirtyFlags & 0x149L) != 0L) {
                if (inError) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        long retryFlags = dirtyFlags & 0x158L;
        // Groups as (retryFlags set and initialProgressing) ? inError : false, so retry shows only
        // while the initial-load flag is true and the holder is in error.
        boolean retryVisible = retryFlags != 0L && initialProgressing ? inError : false;
        long animationFlags = 0x146L & dirtyFlags;
        if (animationFlags == 0L || !progressing) {
            animationVisible = false;
        }
        boolean stateVisible;
        // isEmpty is read and registered only when not in error; in error, the state views show
        // regardless of isEmpty.
        if ((dirtyFlags & 0x2000L) != 0L) {
            LiveData emptyData;
            if (items != null) {
                emptyData = items.isEmpty;
            } else {
                emptyData = null;
            }
            updateLiveDataRegistration(0, emptyData);
            stateVisible = ViewDataBinding.safeUnbox(emptyData != null ? (Boolean) emptyData.getValue() : null);
        } else {
            stateVisible = false;
        }
        long stateFlags = dirtyFlags & 0x149L;
        // The state image, title and message are visible when in error or empty. For example,
        // inError false with isEmpty true gives visible; both false gives hidden.
        if (stateFlags != 0L) {
            if (inError) {
                stateVisible = true;
            }
        } else {
            stateVisible = false;
        }
        if (stateFlags != 0L) {
            ViewBindingAdapter.setVisible(this.imageView, stateVisible);
            ViewBindingAdapter.setVisible(this.titleText, stateVisible);
            ViewBindingAdapter.setVisible(this.messageText, stateVisible);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            ViewBindingAdapter.setImageUri(this.imageView, uri);
            ViewBindingAdapter.setVisible(this.scrollRoot, shimVisible);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.messageText, message);
        }
        if (animationFlags != 0L) {
            ViewBindingAdapter.setVisible(this.loadingAnimation, animationVisible);
        }
        if ((0x100L & dirtyFlags) != 0L) {
            // The listener never changes, so it is attached only on a full refresh.
            this.actionButton.setOnClickListener(this.mCallback);
        }
        if (retryFlags != 0L) {
            ViewBindingAdapter.setVisible(this.actionButton, retryVisible);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            // Bits 0x20 or 0x100 clear and hide the detail text; no value from items feeds it.
            TextViewBindingAdapter.setText(this.detailText, null);
            ViewBindingAdapter.setVisible(this.detailText, false);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 256, the full-refresh bit, which every group mask includes.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 are isEmpty, isProgressing, isSatisfied, isInError and
        // initialProgressing, as registered in executeBindings, and set bits 1, 2, 4, 8 and 16.
        // Only fieldId 0 counts, and returning true makes the framework rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        MutableLiveData data = (MutableLiveData) object;
                        if (fieldId != 0) {
                            return false;
                        }
                        synchronized (this) {
                            this.mDirtyFlags |= 16;
                        }
                        return true;
                    }
                    LiveData data = (LiveData) object;
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                LiveData data = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            LiveData data = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        LiveData data = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Does nothing in this binding.
     */
    @Override // app.binding.AnnouncementsListBinding
    public final void refreshItems() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id; use setItems.
        return false;
    }
}
