/*
 * Binds the account details layout to an AccountDetailsViewModel. Setting the view model, or a new
 * pronoun label, marks a dirty bit, and executeBindings later writes the label into the subtitle.
 * The label is a StateFlow registered as observed field 0, so each emission returns through
 * onFieldChange and triggers another rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.card.MaterialCardView;

import accountdetails.AccountDetailsViewModel;
import adapters.TextBindingAdapter;
import edu.fendatix.monashmobile.R;
import kotlinx.coroutines.flow.StateFlow;

/** The binding of fragment_account_details: the pronoun card shows the account's pronoun label. */
public final class FragmentAccountDetailsBinding extends CardActionBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The appbar include has no binding expression and sits in slot 4, after the four tagged
        // views.
        sViewsWithIds.put(R.id.appbar, 4);
    }

    /**
     * This starts as all bits set, but the constructor ends in invalidateAll, which sets it to
     * 0x4.
     */
    public long mDirtyFlags = -1L;

    public FragmentAccountDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAccountDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The appbar slot may be empty, in which case the app bar binding is null.
        super(bindingComponent, root, bindings[4] != null ? AppBarBinding2.bind((View) bindings[4]) : null,
                (Button) bindings[3], (TextView) bindings[2], (MaterialCardView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.card.setTag(null);
        this.subtitle.setTag(null);
        this.actionButton.setTag(null);
        // Registers this binding on its root so DataBindingUtil.getBinding can find it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setCardState(AccountDetailsViewModel cardState) {
        this.cardState = cardState;
        synchronized (this) {
            // Bit 0x2 means a new view model, 0x1 means the label flow emitted, and 0x4 means
            // everything is invalid.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AccountDetailsViewModel cardState = this.cardState;
        String pronounLabel = null;
        // Any of the three bits rebinds the label; for example, after setCardState the flags are
        // 0x2, and 0x2 & 0x7 is non-zero. A null view model or flow leaves the subtitle text null
        // and drops the flow registration.
        if ((dirtyFlags & 0x7L) != 0L) {
            StateFlow<String> label = cardState != null ? cardState.getPronounLabel() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, label);
            pronounLabel = label != null ? label.getValue() : null;
            TextBindingAdapter.setText(this.subtitle, pronounLabel);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the label flow, is observed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
