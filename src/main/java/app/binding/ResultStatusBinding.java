/*
 * Drives a loading card that shows a progress animation, an error or empty message and a retry
 * button from the LiveData flags of a ResultShimViewModel. Six LiveData fields are observed in
 * slots 0 to 5, and each change sets its own bit in mFlags, as do setLoadingState (0x40) and
 * invalidateAll (0x80). executeBindings evaluates the values in a fixed order, reads some LiveData
 * only when an earlier value makes them matter, and records each boolean outcome in a branch bit
 * that later steps test. The retry button calls retry on the model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import callback.ClickListener;
import garverix.ViewBindingAdapter;
import app.news.NewsListItem;
import presentation.common.model.ResultShimViewModel;
import androidx.lifecycle.MutableLiveData;
import adapters.TextBindingAdapter;

public final class ResultStatusBinding extends LoadingCardBinding implements ClickListener.ClickCallback {

    /**
     * Input bits: 0x1 isEmpty, 0x2 isProgressing, 0x4 isSatisfied, 0x8 isInError, 0x10
     * initialProgressing, 0x20 hasErrorMessage, 0x40 model, 0x80 full refresh; branch bits from
     * 0x100 up exist only within one executeBindings call.
     */
    public long mFlags = -1L;
    public final Button mActionButton;
    public final ClickListener mClickListener;

    public ResultStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Five tagged views: slot 0 is the card, 1 the animation, 2 the message text, 3 the title
        // text and 4 the retry button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ResultStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LottieAnimationView) bindings[1],
                (TextView) bindings[3],
                (MaterialCardView) bindings[0],
                (TextView) bindings[2]);
        this.animationView.setTag(null);
        mActionButton = (Button) bindings[4];
        mActionButton.setTag(null);
        this.titleText.setTag(null);
        this.card.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setLoadingState(ResultShimViewModel<NewsListItem> loadingState) {
        this.loadingState = loadingState;
        synchronized (this) {
            mFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View item) {
        // Without a model a click does nothing.
        ResultShimViewModel<NewsListItem> loadingState = this.loadingState;
        if (loadingState != null) {
            loadingState.retry();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mFlags;
            mFlags = 0L;
        }
        ResultShimViewModel<NewsListItem> loadingState = this.loadingState;
        boolean isMessageVisible = true;
        boolean isProgressing;
        LiveData inErrorData;
        Boolean inErrorValue;
        boolean isInError;
        boolean initialProgressing;
        int shimOrder;
        boolean hasErrorMessage;
        // 0xff covers every input bit, so this block runs whenever anything is pending.
        if ((0xffL & flags) != 0L) {
            // 0xc6 is model, refresh, isSatisfied or isProgressing; isSatisfied is included
            // because the animation's visibility depends on both values.
            long progressingFlags = flags & 0xc6L;
            if (progressingFlags != 0L) {
                LiveData progressingData;
                if (loadingState != null) {
                    progressingData = loadingState.isProgressing;
                } else {
                    progressingData = null;
                }
                // Re-points slot 1 at the current model's LiveData; a null model or a null value
                // reads as false through safeUnbox.
                updateLiveDataRegistration(1, progressingData);
                isProgressing = ViewDataBinding.safeUnbox(progressingData != null ? (Boolean) progressingData.getValue() : null);
                if (progressingFlags != 0L) {
                    if (isProgressing) {
                        flags |= 0x2000L;
                    } else {
                        flags |= 0x1000L;
                    }
                }
            } else {
                isProgressing = false;
            }
            // 0xc9 adds isEmpty to isInError's own bits because the message visibility, which is
            // computed from both, is gated by the same mask later.
            long inErrorFlags = flags & 0xc9L;
            if (inErrorFlags != 0L) {
                if (loadingState != null) {
                inErrorData = loadingState.isInError;
                } else {
                    inErrorData = null;
                }
                updateLiveDataRegistration(3, inErrorData);
                if (inErrorData != null) {
                    inErrorValue = (Boolean) inErrorData.getValue();
                } else {
                    inErrorValue = null;
                }
                isInError = ViewDataBinding.safeUnbox(inErrorValue);
                if (inErrorFlags != 0L) {
                    if (isInError) {
                        flags |= 0x8000L;
                    } else {
                        flags |= 0x4000L;
                    }
                }
            } else {
                inErrorData = null;
                inErrorValue = null;
                isInError = false;
            }
            // 0xd8 pulls in the isInError bit because the retry button depends on
            // initialProgressing and isInError together.
            long initialFlags = flags & 0xd8L;
            if (initialFlags != 0L) {
                LiveData initialData;
                if (loadingState != null) {
                    initialData = loadingState.initialProgressing;
                } else {
                    initialData = null;
                }
                updateLiveDataRegistration(4, initialData);
                initialProgressing = ViewDataBinding.safeUnbox(initialData != null ? (Boolean) initialData.getValue() : null);
                if (initialFlags != 0L) {
                    if (initialProgressing) {
                        flags |= 0x200L;
                    } else {
                        flags |= 0x100L;
                    }
                }
            } else {
                initialProgressing = false;
            }
            // isShimVisible is a plain method rather than LiveData, so it is re-read only when the
            // model is replaced or everything is refreshed.
            long shimFlags = flags & 0xc0L;
            if (shimFlags != 0L) {
                boolean isShimVisible;
                if (loadingState != null) {
                    isShimVisible = loadingState.isShimVisible();
                } else {
                    isShimVisible = false;
                }
                if (shimFlags != 0L) {
                    flags |= isShimVisible ? 0x800L : 0x400L;
                }
                if (!isShimVisible) {
                    shimOrder = View.GONE;
                } else {
                    shimOrder = View.VISIBLE;
                }
            } else {
                shimOrder = 0;
            }
            long errorMessageFlags = flags & 0xe0L;
            if (errorMessageFlags != 0L) {
                LiveData errorMessageData;
                if (loadingState != null) {
                    errorMessageData = loadingState.hasErrorMessage;
                } else {
                    errorMessageData = null;
                }
                updateLiveDataRegistration(5, errorMessageData);
                hasErrorMessage = ViewDataBinding.safeUnbox(errorMessageData != null ? (Boolean) errorMessageData.getValue() : null);
                if (errorMessageFlags != 0L) {
                    flags |= hasErrorMessage ? 0x20000L : 0x10000L;
                }
            } else {
                hasErrorMessage = false;
            }
        } else {
            inErrorData = null;
            inErrorValue = null;
            shimOrder = 0;
            initialProgressing = false;
            hasErrorMessage = false;
            isProgressing = false;
            isInError = false;
        }
        boolean isProgressingAndSatisfied;
        // isSatisfied is read and observed only while isProgressing is true (branch bit 0x2000);
        // the animation shows when the model is progressing and not satisfied.
        if ((flags & 0x2000L) != 0L) {
            LiveData satisfiedData;
            if (loadingState != null) {
                satisfiedData = loadingState.isSatisfied;
            } else {
                satisfiedData = null;
            }
            updateLiveDataRegistration(2, satisfiedData);
            isProgressingAndSatisfied = !ViewDataBinding.safeUnbox(satisfiedData != null ? (Boolean) satisfiedData.getValue() : null);
        } else {
            isProgressingAndSatisfied = false;
        }
        // When initialProgressing is true, isInError is read again from the current model, falling
        // back to the earlier value when there is no LiveData, because the retry button needs it.
        if ((0x200L & flags) != 0L) {
            if (loadingState != null) {
                inErrorData = loadingState.isInError;
            }
            updateLiveDataRegistration(3, inErrorData);
            isInError = ViewDataBinding.safeUnbox(inErrorData != null ? (Boolean) inErrorData.getValue() : inErrorValue);
            if ((flags & 0xc9L) != 0L) {
                if (isInError) {
                    flags |= 0x8000L;
                } else {
                    flags |= 0x4000L;
                }
            }
        }
        String errorMessage;
        // The error's message is used only when hasErrorMessage is true; a null error or a null
        // message leaves the title text null.
        if ((0x20000L & flags) != 0L) {
            Throwable error;
            if (loadingState != null) {
                error = loadingState.error;
            } else {
                error = null;
            }
            if (error != null) {
                errorMessage = error.getMessage();
            } else {
                errorMessage = null;
            }
        } else {
            errorMessage = null;
        }
        long buttonFlags = flags & 0xd8L;
        // Worked case: initialProgressing true and isInError true shows the retry button, while
        // initialProgressing false hides it whatever the error state.
        boolean isInitialProgressingAndInError = buttonFlags != 0L && initialProgressing ? isInError : false;
        long animationFlags = 0xc6L & flags;
        // Outside the 0xc6 mask, or when not progressing, the animation is hidden.
        if (animationFlags == 0L || !isProgressing) {
            isProgressingAndSatisfied = false;
        }
        long titleFlags = flags & 0xe0L;
        if (titleFlags != 0L) {
            // Without an error message, the title falls back to the internal-server-error string.
            if (!hasErrorMessage) {
                errorMessage = this.titleText.getResources().getString(R.string.error_internal_server);
            }
        } else {
            errorMessage = null;
        }
        boolean isEmpty;
        // isEmpty is observed only while isInError is false (bit 0x4000), because an error shows
        // the messages regardless.
        if ((flags & 0x4000L) != 0L) {
            LiveData emptyData;
            if (loadingState != null) {
                emptyData = loadingState.isEmpty;
            } else {
                emptyData = null;
            }
            updateLiveDataRegistration(0, emptyData);
            isEmpty = ViewDataBinding.safeUnbox(emptyData != null ? (Boolean) emptyData.getValue() : null);
        } else {
            isEmpty = false;
        }
        long messageFlags = flags & 0xc9L;
        // The messages show for any error; otherwise they follow isEmpty, so not in error and
        // empty gives visible, and not in error and not empty gives hidden.
        if (messageFlags != 0L) {
            if (!isInError) {
                isMessageVisible = isEmpty;
            }
        } else {
            isMessageVisible = false;
        }
        if (animationFlags != 0L) {
            ViewBindingAdapter.setVisible(this.animationView, isProgressingAndSatisfied);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((0x80L & flags) != 0L) {
            this.mActionButton.setOnClickListener(mClickListener);
        }
        if (buttonFlags != 0L) {
            ViewBindingAdapter.setVisible(this.mActionButton, isInitialProgressingAndInError);
        }
        if (titleFlags != 0L) {
            TextBindingAdapter.setText(this.titleText, errorMessage);
        }
        if (messageFlags != 0L) {
            ViewBindingAdapter.setVisible(this.titleText, isMessageVisible);
            ViewBindingAdapter.setVisible(this.messageText, isMessageVisible);
        }
        if ((flags & 0xc0L) != 0L) {
            // shimOrder holds View.GONE or View.VISIBLE from the shim check above.
            this.card.setVisibility(shimOrder);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 lies in every mask, so a full refresh recomputes and rewrites all views and
            // attaches the listener.
            mFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings, and each
        // maps to the input bit of the same LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeField((LiveData) object, fieldId, 0x1L);
            case 1:
                return onChangeField((LiveData) object, fieldId, 0x2L);
            case 2:
                return onChangeField((LiveData) object, fieldId, 0x4L);
            case 3:
                return onChangeField((LiveData) object, fieldId, 0x8L);
            case 4:
                return onChangeField((MutableLiveData) object, fieldId, 0x10L);
            case 5:
                return onChangeField((MutableLiveData) object, fieldId, 0x20L);
            default:
                return false;
        }
    }

    // Marks the given dirty flag when an observed field changes as a whole.
    private boolean onChangeField(Object observable, int fieldId, long flag) {
        // Only a whole-value notification (field id 0) counts; returning true tells the base class
        // to schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mFlags |= flag;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
