/*
 * Concrete data binding for the pass top-up payment screen, nesting a payment info layout and a
 * pay button layout and showing a linear progress indicator. Three typed setters store a header
 * item, a loading state and a payment view model, each marking one dirty bit and requesting a
 * rebind. executeBindings observes the loading state's isProgressing LiveData to toggle the
 * indicator and forwards the three values into the nested bindings. Those bindings are executed,
 * invalidated and given the lifecycle owner together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.mpass.TopUpMPassViewModel2;
import edu.fendatix.monashmobile.R;
import banner.ItemData;
import presentation.common.model.ResultShimViewModel;
import garverix.ViewBindingAdapter;

public final class TopUpPaymentBinding
extends TaldaNorBinding {
    /**
     * Seven slots; slot 1 includes the payment info layout at index 4 and the pay button layout at
     * index 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: onFieldChange sets 1, 2 and 4 for local fields 0 to 2; 8 header, 0x10 loading state,
     * 0x20 payment info, 0x40 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final LinearProgressIndicator progressIndicator;

    static {
        sIncludes.setIncludes(1, new String[]{"layout_m_pass_top_up_payment_info", "layout_m_pass_top_up_pay_button"}, new int[]{4, 5}, new int[]{R.layout.layout_m_pass_top_up_payment_info, R.layout.layout_m_pass_top_up_pay_button});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views: the app bar at slot 3 and the scroll view at slot 6.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.scrollview, 6);
    }

    public TopUpPaymentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private TopUpPaymentBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // The app bar slot holds a plain view, so it is wrapped through AppBarBinding2.inflate
        // when present and passed as null otherwise.
        super(bindingComponent, view, objectArray[3] != null ? AppBarBinding2.inflate((View)objectArray[3]) : null, (ActionButtonsBinding2)objectArray[5], (CardFormBinding)objectArray[4], (CoordinatorLayout)objectArray[0], (ScrollView)objectArray[6]);
        ((ConstraintLayout)objectArray[1]).setTag(null);
        this.progressIndicator = (LinearProgressIndicator)objectArray[2];
        this.progressIndicator.setTag(null);
        ViewDataBinding payButtonBinding = this.topUpPayButton;
        // Both nested bindings are registered as contained so their rebinds run through this
        // binding.
        if (payButtonBinding != null) {
            setContainedBinding(payButtonBinding);
        }
        ViewDataBinding paymentInfoBinding = this.topUpPaymentInfo;
        if (paymentInfoBinding != null) {
            setContainedBinding(paymentInfoBinding);
        }
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setHeader(ItemData itemData) {
        this.header = itemData;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final void setLoading(ResultShimViewModel<Boolean> resultShimViewModel) {
        this.loading = resultShimViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(45);
        this.requestRebind();
    }

    @Override
    public final void setPaymentInfo(TopUpMPassViewModel2 topUpMPassViewModel2) {
        this.paymentInfo = topUpMPassViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(58);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemData itemData = this.header;
        ResultShimViewModel<Boolean> resultShimViewModel = this.loading;
        TopUpMPassViewModel2 topUpMPassViewModel2 = this.paymentInfo;
        boolean isLoading = false;
        // Mask 0x48 reruns the header setter on a header change or a full invalidation.
        long headerFlags = dirtyFlags & 0x48L;
        // Mask 0x52 reruns the progress lookup when isProgressing emits (bit 2), when the loading
        // state is replaced (0x10) or on full invalidation (0x40).
        long loadingFlags = dirtyFlags & 0x52L;
        if (loadingFlags != 0L) {
            LiveData liveData = resultShimViewModel != null ? resultShimViewModel.isProgressing : null;
            // isProgressing is observed as local field 1, so its emissions come back through
            // onFieldChange as bit 2.
            this.updateLiveDataRegistration(1, liveData);
            Boolean loadingValue = liveData != null ? (Boolean)liveData.getValue() : null;
            // A null loading state, LiveData or value unboxes to false, so the indicator is set
            // not visible.
            isLoading = ViewDataBinding.safeUnbox(loadingValue);
        }
        long paymentInfoFlags = dirtyFlags & 0x60L;
        if (loadingFlags != 0L) {
            ViewBindingAdapter.setVisible(this.progressIndicator, isLoading);
        }
        // Mask 0x50 leaves out bit 2: an isProgressing emission only updates the indicator, while
        // the nested bindings get the loading object again only when it is replaced or on full
        // invalidation.
        if ((dirtyFlags & 0x50L) != 0L) {
            this.topUpPayButton.setLoading(resultShimViewModel);
            this.topUpPaymentInfo.setLoading(resultShimViewModel);
        }
        // Both nested bindings share one payment view model, the button as its view model and the
        // info layout as its form model.
        if (paymentInfoFlags != 0L) {
            this.topUpPayButton.setViewModel(topUpMPassViewModel2);
            this.topUpPaymentInfo.setFormModel(topUpMPassViewModel2);
        }
        if (headerFlags != 0L) {
            this.topUpPaymentInfo.setPassSummary(itemData);
        }
        // Children run after the setters above, so their new values apply in the same pass.
        executeBindingsOn(this.topUpPaymentInfo);
        executeBindingsOn(this.topUpPayButton);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.topUpPaymentInfo.hasPendingBindings()) {
            return true;
        }
        if (this.topUpPayButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 lies inside every mask in executeBindings (0x48, 0x52, 0x50, 0x60), so this
            // single bit re-pushes every value.
            this.mDirtyFlags = 0x40L;
        }
        this.topUpPaymentInfo.invalidateAll();
        this.topUpPayButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0, 1 and 2 set bits 1, 2 and 4 only when the whole observable changed
        // (field id 0); anything else returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed down so LiveData observed by the nested bindings follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.topUpPaymentInfo.setLifecycleOwner(lifecycleOwner);
        this.topUpPayButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
