/*
 * Drives a loading, empty and error overlay from a ResultShimViewModel<Boolean>: an animation
 * shows while loading, an icon and label show for empty or error states, and an action button
 * offers a retry. Each LiveData change or new view model sets a bit in dirtyFlags. executeBindings
 * later reads and clears the flags under the lock, registers observers only for the LiveData whose
 * bits are set, and updates only the views that depend on them. Taps on the action button reach
 * onClick, which asks the view model to retry.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import edu.fendatix.monashmobile.R;

import callback.ClickListener;

import java.net.URI;

import presentation.common.model.ResultShimViewModel;

import app.display.EmptyErrorDisplay;

import garverix.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import adapters.TextBindingAdapter;


public final class LottieLoadingBinding extends ToggleButtonBinding implements ClickListener.ClickCallback {

    public final ClickListener clickListener;
    /**
     * Bits: 1 isEmpty, 2 isProgressing, 4 isInError, 8 initialProgressing, 16 view model, 32 full
     * rebind. Bits 64/128 and 256/512 are added inside executeBindings from the values it reads.
     */
    public long dirtyFlags = -1L;
    public final LottieAnimationView animation;
    public final ConstraintLayout root;

    public LottieLoadingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private LottieLoadingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is passed as the icon, 2 as the label and 3 as the action button; slot 0 is the
        // root and slot 4 the animation view.
        super(bindingComponent, view, (ImageView) bindings[1], (TextView) bindings[2], (Button) bindings[3]);
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.animation = (LottieAnimationView) bindings[4];
        this.animation.setTag(null);
        this.label.setTag(null);
        this.actionButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Every action-button tap arrives with id 1, so onClick does not check the id.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // The case numbers match the registration indexes used in executeBindings: 0 isEmpty, 1
        // isProgressing, 2 isInError, 3 initialProgressing. Returning true asks for a rebind.
        switch (i) {
            case 0:
                return onIsEmptyChange((LiveData) obj, i2);
            case 1:
                return onIsProgressingChange((LiveData) obj, i2);
            case 2:
                return onIsErrorChange((LiveData) obj, i2);
            case 3:
                return onInitialProgressingChange((MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    private boolean onIsEmptyChange(LiveData<Boolean> liveData, int i) {
        // Only a change with property id 0 marks the value dirty; any other id is ignored and
        // reported as unchanged. The three handlers below follow the same rule.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onIsProgressingChange(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onIsErrorChange(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onInitialProgressingChange(MutableLiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override // app.binding.ToggleButtonBinding
    public final void setViewModel(ResultShimViewModel<Boolean> resultShimViewModel) {
        this.viewModel = resultShimViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int i, View view) {
        ResultShimViewModel<Boolean> resultShimViewModel = this.viewModel;
        // With no view model set, a tap is ignored; otherwise the retry receives the view model's
        // own emptyErrorDisplay.
        if ((resultShimViewModel != null ? 1 : 0) != 0) {
            resultShimViewModel.performRetry(resultShimViewModel.emptyErrorDisplay);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ResultShimViewModel<Boolean> resultShimViewModel = this.viewModel;
        boolean x;
        boolean x2;
        boolean x4;
        boolean isShimVisible;
        URI uri;
        String str;
        // Every bit setViewModel, invalidateAll or the change handlers can set lies within 63.
        // With none set, every value keeps its default and no view is touched.
        if ((63 & j) != 0) {
            // 53 = isEmpty(1) + isInError(4) + view model(16) + full(32), the inputs to the icon
            // and label visibility.
            long j2 = j & 53;
            if (j2 != 0) {
                LiveData isEmpty;
                if (resultShimViewModel != null) {
                    isEmpty = resultShimViewModel.isEmpty;
                } else {
                    isEmpty = null;
                }
                // Index 0 ties the current isEmpty LiveData to case 0 of onFieldChange.
                updateLiveDataRegistration(0, isEmpty);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value counts as false.
                x = ViewDataBinding.safeUnbox(isEmpty != null ? (Boolean) isEmpty.getValue() : null);
                if (j2 != 0) {
                    // Bit 512 records isEmpty true and 256 records it false. 256 later forces
                    // isInError to be read, since with isEmpty false the error flag decides the
                    // icon and label.
                    j |= x ? 512 : 256;
                }
            } else {
                x = false;
            }
            if ((j & 50) != 0) {
                LiveData isProgressing;
                if (resultShimViewModel != null) {
                    isProgressing = resultShimViewModel.isProgressing;
                } else {
                    isProgressing = null;
                }
                updateLiveDataRegistration(1, isProgressing);
                x2 = ViewDataBinding.safeUnbox(isProgressing != null ? (Boolean) isProgressing.getValue() : null);
            } else {
                x2 = false;
            }
            // 60 = isInError(4) + initialProgressing(8) + view model(16) + full(32), the inputs to
            // the action button's visibility.
            long j3 = j & 60;
            if (j3 != 0) {
                LiveData initialProgressing;
                if (resultShimViewModel != null) {
                    initialProgressing = resultShimViewModel.initialProgressing;
                } else {
                    initialProgressing = null;
                }
                updateLiveDataRegistration(3, initialProgressing);
                x4 = ViewDataBinding.safeUnbox(initialProgressing != null ? (Boolean) initialProgressing.getValue() : null);
                if (j3 != 0) {
                    // Bit 128 records initialProgressing true, which also makes isInError be read
                    // for the button.
                    j |= x4 ? 128 : 64;
                }
            } else {
                x4 = false;
            }
            // 48 = view model + full rebind. The error display's URI and title and the shim
            // visibility are read only then, because they are plain fields and a method, not
            // observed LiveData.
            if ((j & 48) != 0) {
                EmptyErrorDisplay emptyErrorDisplay;
                if (resultShimViewModel != null) {
                    isShimVisible = resultShimViewModel.isShimVisible();
                    emptyErrorDisplay = resultShimViewModel.emptyErrorDisplay;
                } else {
                    emptyErrorDisplay = null;
                    isShimVisible = false;
                }
                if (emptyErrorDisplay != null) {
                    uri = emptyErrorDisplay.uri;
                    str = emptyErrorDisplay.title;
                } else {
                    str = null;
                    uri = null;
                }
            } else {
                isShimVisible = false;
                str = null;
                uri = null;
            }
        } else {
            x2 = false;
            x4 = false;
            x = false;
            isShimVisible = false;
            str = null;
            uri = null;
        }
        boolean x3;
        // 384 = 128 + 256, so isInError is read when initialProgressing is true or isEmpty is
        // false, the two cases where its value is used.
        if ((j & 384) != 0) {
            LiveData isError;
            if (resultShimViewModel != null) {
                isError = resultShimViewModel.isInError;
            } else {
                isError = null;
            }
            updateLiveDataRegistration(2, isError);
            x3 = ViewDataBinding.safeUnbox(isError != null ? (Boolean) isError.getValue() : null);
        } else {
            x3 = false;
        }
        long j4 = 60 & j;
        // The action button shows only when initialProgressing and isInError are both true. For
        // example, true and true give z true, while initialProgressing false gives false without
        // consulting the error.
        boolean z = j4 != 0 && x4 ? x3 : false;
        long j5 = 53 & j;
        // The icon and label show when isEmpty or isInError is true. isEmpty true overrides x3;
        // otherwise x3 keeps the error value read above. For example, isEmpty false and isInError
        // true set bit 256, read x3 as true, and show both views.
        if (j5 != 0) {
            if (x) {
                x3 = true;
            }
        } else {
            x3 = false;
        }
        if (j5 != 0) {
            ViewBindingAdapter.setVisible(this.icon, x3);
            ViewBindingAdapter.setVisible(this.label, x3);
        }
        if ((48 & j) != 0) {
            ViewBindingAdapter.setImageUri(this.icon, uri);
            ViewBindingAdapter.setVisible(this.root, isShimVisible);
            TextBindingAdapter.setText(this.label, str);
        }
        if ((50 & j) != 0) {
            ViewBindingAdapter.setVisible(this.animation, x2);
        }
        // Bit 32 comes only from invalidateAll, so the retry listener is attached on the first
        // bind and not on later view-model changes.
        if ((j & 32) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if (j4 != 0) {
            ViewBindingAdapter.setVisible(this.actionButton, z);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Setting only bit 32 still reaches every branch, because each mask tested before the
            // derived bits includes 32.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
