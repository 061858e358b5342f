/*
 * Concrete data binding for a card whose Material switch mirrors and updates a FeedbackViewModel's
 * testing opt-in. executeBindings observes the view model's switchState LiveData to set the
 * checked state and attaches a CheckedListener. User toggles come back through onCheckedChanged
 * into setTestingOptIn. setSettings and LiveData changes set dirty bits that choose which of these
 * steps a rebind repeats.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import edu.fendatix.monashmobile.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.CheckedListener;
import feedback.FeedbackViewModel;

public final class SwitchCardBinding
extends SwitchBinding
implements CheckedListener.CheckedCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 switchState emitted, 2 settings replaced, 4 full invalidation, which also reattaches
     * the listener.
     */
    public long mDirtyFlags = -1L;
    public final CheckedListener checkedListener;

    static {
        // The title id comes from the Okta library's resources, the others from the app's
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(edu.fendatix.monashmobile.R.id.body, 3);
        sViewsWithIds.put(edu.fendatix.monashmobile.R.id.switch_label, 4);
    }

    public SwitchCardBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the card root at 0, the switch at 1 and the three id-mapped text views at 2
        // to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private SwitchCardBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        super(bindingComponent, view, (MaterialSwitch)objectArray[1]);
        TextView bodyText = (TextView)objectArray[3];
        MaterialSwitch materialSwitch = (MaterialSwitch)objectArray[1];
        TextView switchLabel = (TextView)objectArray[4];
        TextView titleText = (TextView)objectArray[2];
        ((MaterialCardView)objectArray[0]).setTag(null);
        this.switchView.setTag(null);
        view.setTag(edu.fendatix.monashmobile.R.id.dataBinding, this);
        // Built before invalidateAll so the first pass has a listener to attach.
        this.checkedListener = new CheckedListener(this);
        this.invalidateAll();
    }

    @Override
    public final void setSettings(FeedbackViewModel feedbackViewModel) {
        this.settings = feedbackViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(58);
        this.requestRebind();
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        FeedbackViewModel feedbackViewModel = this.settings;
        // With no settings bound, a toggle changes only the switch view.
        if (feedbackViewModel != null) {
            feedbackViewModel.setTestingOptIn(checked);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FeedbackViewModel feedbackViewModel = this.settings;
        // Mask 7 rereads the switch state on a LiveData emission, a new view model or a full
        // invalidation.
        long switchFlags = dirtyFlags & 7L;
        boolean isChecked = false;
        if (switchFlags != 0L) {
            LiveData liveData = feedbackViewModel != null ? feedbackViewModel.switchState : null;
            // Registers the LiveData as local field 0 in place of any earlier one, so its
            // emissions arrive through onFieldChange; a null LiveData just drops the observation.
            this.updateLiveDataRegistration(0, liveData);
            // safeUnbox turns a missing view model, LiveData or value into false, so the switch
            // shows unchecked.
            isChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
        }
        if (switchFlags != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, isChecked);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Only the full-invalidation bit reattaches the listener, so value changes do not
            // replace it.
            CompoundButtonBindingAdapter.setListeners(this.switchView, this.checkedListener, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops other pending bits, but 4 lies inside mask 7, so the switch state
            // is reread as well.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 means the LiveData value changed; bit 1 makes the next pass reread it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
