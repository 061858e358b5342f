/*
 * Binds the calendar sync layout to a ZenveDexViewModel and a loading result. The switch follows
 * the view model's isLoading LiveData, and the card's visibility follows the loading result's
 * isSatisfied LiveData. Each setter marks its own dirty bit, and each registered LiveData marks
 * another through onFieldChange. executeBindings then rebinds only the groups whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import edu.fendatix.monashmobile.R;
import garverix.ViewBindingAdapter;
import presentation.common.model.ResultShimViewModel;
import zenvedex.ZenveDexViewModel;

/**
 * The binding of fragment_google_calendar_sync: the sync switch shows whether calendar sync is on, and the card shows
 * once the sync state has loaded.
 */
public final class FragmentZenveDexBinding extends SwitchCardLayoutBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 6);
    }

    public long mDirtyFlags = -1L;

    public FragmentZenveDexBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentZenveDexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 holds the appbar include. The other slots are tagged views that are passed to the
        // base class or only have their binding tags cleared.
        super(bindingComponent, root, bindings[6] != null ? AppBarBinding2.bind((View) bindings[6]) : null,
                (MaterialSwitch) bindings[2], (MaterialCardView) bindings[1], (TextView) bindings[3],
                (MaterialCardView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[5]).setTag(null);
        this.card.setTag(null);
        this.toggle.setTag(null);
        this.label.setTag(null);
        this.secondaryCard.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ZenveDexViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setLoading(ResultShimViewModel<Boolean> loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x15 combines 0x1 (switch LiveData emitted), 0x4 (new view model) and 0x10
        // (invalidateAll). After setLoading alone the flags are 0x8, which misses this mask, so
        // the switch is left alone.
        if ((dirtyFlags & 0x15L) != 0L) {
            LiveData<Boolean> syncOn = mViewModel != null ? mViewModel.isLoading() : null;
            // Registering as local field 0 makes its changes arrive in onFieldChange as field 0. A
            // null LiveData drops the registration.
            updateLiveDataRegistration(0, syncOn);
            // With no view model or a null value, safeUnbox gives false, so the switch is
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.toggle, ViewDataBinding.safeUnbox(syncOn != null ? syncOn.getValue() : null));
        }
        // 0x1a combines 0x2 (loading LiveData emitted), 0x8 (new loading result) and 0x10.
        if ((dirtyFlags & 0x1aL) != 0L) {
            LiveData<Boolean> loaded = mLoading != null ? mLoading.isSatisfied : null;
            updateLiveDataRegistration(1, loaded);
            // With no loading result or a null value, false is passed.
            ViewBindingAdapter.setVisible(this.card, ViewDataBinding.safeUnbox(loaded != null ? loaded.getValue() : null));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both masks, so a full invalidation rebinds both the switch and the card.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Field 0 is the switch's LiveData and field 1 the loading LiveData, matching the
            // registrations in executeBindings.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
