/*
 * Binds a top-up view model to a pay bar with a primary button and a message text, and sends
 * button clicks through a large-payment confirmation. The view model's fee info, total-amount text
 * and submit-enabled state are state flows. executeBindings registers observers on them, and
 * onFieldChange turns each change into its own bit in mDirtyFlags, so the next pass rereads only
 * what those bits cover. The message shows the current balance when the amount text is empty and
 * the future balance otherwise, and it is visible only while a balance is known.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import profile.UserDetails;
import app.mpass.DoTopUpAction;
import app.mpass.TopUpMPassViewModel2;
import callback.ClickListener;
import presentation.base.DisplayAction;
import presentation.common.model.ButtonAction;
import presentation.common.model.ResultShimViewModel;
import garverix.ViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;

import edu.fendatix.monashmobile.R;
import adapters.TextBindingAdapter;

public final class TopUpBinding extends ActionButtonsBinding2 implements ClickListener.ClickCallback {
    /**
     * Views found by ID: pay_background goes to slot 3 and space to slot 4; slots 0 to 2 are the
     * tagged container, message and button.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ClickListener mcallback1;
    /**
     * Bit 1 is fee info, bits 2 and 4 are the total-amount text under field ids 1 and 2, bit 8 is
     * submit-enabled, bit 32 the view model and bit 64 a full invalidation; bits 128 and 256 are
     * set only on the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.pay_background, 3);
        VIEW_IDS.put(R.id.space, 4);
    }

    public TopUpBinding(DataBindingComponent obj, View view) {
        this(obj, view, ViewDataBinding.mapBindings(obj, view, 5, null, VIEW_IDS));
    }

    private TopUpBinding(DataBindingComponent obj, View view, Object[] objArr) {
        super(obj, view, (Button) objArr[2], (ConstraintLayout) objArr[0], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.primaryButton.setTag(null);
        this.buttonContainer.setTag(null);
        this.messageText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mcallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.binding.ActionButtonsBinding2
    public final void setLoading(ResultShimViewModel<Boolean> resultShimViewModel) {
    }

    @Override // app.binding.ActionButtonsBinding2
    public final void setViewModel(TopUpMPassViewModel2 topUpMPassViewModel2) {
        this.viewModel = topUpMPassViewModel2;
        synchronized (this) {
            // Bit 32 reruns every view-model block, since each mask in executeBindings includes
            // it.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 on its own rebinds everything and also reattaches the click listener.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * Field ids match the registration ids used in executeBindings: 0 is fee info, 1 and 2 are the
     * total-amount text flow, and 3 is submit-enabled.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModelFeeInfo((StateFlow) obj, i2);
            case 1:
                return onChangeViewModelTotalAmountText((StateFlow) obj, i2);
            case 2:
                return onChangeViewModelTotalAmountText2((StateFlow) obj, i2);
            case 3:
                return onChangeViewModelIsSubmitEnabled((StateFlow) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelFeeInfo(StateFlow valueHolder, int i) {
        // Only property id 0 counts; other ids leave the flags unchanged and return false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTotalAmountText(StateFlow valueHolder, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelTotalAmountText2(StateFlow valueHolder, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIsSubmitEnabled(StateFlow valueHolder, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int i, View view) {
        TopUpMPassViewModel2 topUpMPassViewModel2 = this.viewModel;
        boolean z2 = false;
        if (topUpMPassViewModel2 != null) {
            z2 = true;
        }
        if (z2) {
            String string = this.primaryButton.getResources().getString(R.string.top_up_big_payment_title);
            String string2 = this.primaryButton.getResources().getString(R.string.top_up_big_payment_message);
            String string3 = this.primaryButton.getResources().getString(R.string.top_up_big_payment_action_label);
            String string4 = this.primaryButton.getResources().getString(R.string.button_label_cancel);
            if (!(Boolean) topUpMPassViewModel2.isSubmitEnabled().getValue()) {
                throw new IllegalStateException("Attempting to pay before ready!");
            }
            // Amounts above 50.0 need confirmation: e.g. 50.0 pays at once, while 50.01 shows an
            // alert whose confirm button runs DoTopUpAction and whose cancel button has no action.
            if (topUpMPassViewModel2.getAmount() > 50.0) {
                topUpMPassViewModel2.display(new DisplayAction.ShowAlertAction(string2, string, new ButtonAction(string3, new DoTopUpAction(topUpMPassViewModel2)), new ButtonAction(string4, null), null, true, null));
            } else {
                topUpMPassViewModel2.doTopUpTransaction();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        boolean z;
        boolean z2;
        boolean enabled;
        String str;
        UserDetails userDetails;
        StateFlow liveValue;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TopUpMPassViewModel2 topUpMPassViewModel2 = this.viewModel;
        // Mask 111 is the union of the three masks below; when none of bits 1, 2, 4, 8, 32 or 64
        // is set, every value stays at its default.
        if ((j & 111) != 0) {
            // Mask 97 covers bits 1, 32 and 64: it reregisters the fee-info flow under id 0 and
            // reads the balance, and the message is visible only when that balance is non-null.
            if ((j & 97) != 0) {
                if (topUpMPassViewModel2 != null) {
                liveValue = topUpMPassViewModel2.feeInfo;
                } else {
                    liveValue = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, liveValue);
                if (liveValue != null) {
                    userDetails = (UserDetails) liveValue.getValue();
                } else {
                    userDetails = null;
                }
                if (userDetails != null) {
                    str = userDetails.balance;
                } else {
                    str = null;
                }
                z = str != null;
            } else {
                z = false;
                liveValue = null;
                userDetails = null;
                str = null;
            }
            // Mask 103 adds bits 2 and 4 to mask 97, so a change in the amount text reselects the
            // message.
            long j3 = j & 103;
            if (j3 != 0) {
                StateFlow liveValue3;
                if (topUpMPassViewModel2 != null) {
                liveValue3 = topUpMPassViewModel2.totalAmountText;
                } else {
                    liveValue3 = null;
                }
                // Registered under id 2, so a later change to the amount text sets bit 4.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, liveValue3);
                String str2;
                if (liveValue3 != null) {
                    str2 = (String) liveValue3.getValue();
                } else {
                    str2 = null;
                }
                if (str2 != null) {
                    z2 = str2.isEmpty();
                } else {
                    z2 = false;
                }
                // Chooses which message to build: an empty amount text adds local bit 256 for the
                // current balance, and anything else, null included, adds bit 128 for the future
                // balance; e.g. "" gives 256 and "12.00" gives 128.
                if (j3 != 0) {
                    if (z2) {
                        j |= 256;
                    } else {
                        j |= 128;
                    }
                }
            } else {
                z2 = false;
            }
            // Mask 104 covers bits 8, 32 and 64: it registers the submit-enabled flow under id 3,
            // and safeUnbox turns a null flow or value into false, which disables the button.
            if ((j & 104) != 0) {
                StateFlow liveValue2;
                if (topUpMPassViewModel2 != null) {
                    liveValue2 = topUpMPassViewModel2.isSubmitEnabled();
                } else {
                    liveValue2 = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, liveValue2);
                enabled = ViewDataBinding.safeUnbox(liveValue2 != null ? (Boolean) liveValue2.getValue() : null);
            } else {
                enabled = false;
            }
        } else {
            liveValue = null;
            z2 = false;
            enabled = false;
            userDetails = null;
            str = null;
            z = false;
        }
        String str5;
        // Current-balance message: rereads fee info and formats top_up_current_balance with the
        // balance, falling back to the balance read in the first block when no user details are
        // found.
        if ((j & 256) != 0) {
            if (topUpMPassViewModel2 != null) {
                liveValue = topUpMPassViewModel2.feeInfo;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, liveValue);
            if (liveValue != null) {
                userDetails = (UserDetails) liveValue.getValue();
            }
            String balance = userDetails != null ? userDetails.balance : str;
            str5 = this.messageText.getResources().getString(R.string.top_up_current_balance, balance);
        } else {
            str5 = null;
        }
        String str4;
        // Future-balance message: registers the amount-text flow again, this time under id 1, and
        // formats top_up_future_balance with its text.
        if ((j & 128) != 0) {
            StateFlow liveValue3;
            if (topUpMPassViewModel2 != null) {
                liveValue3 = topUpMPassViewModel2.totalAmountText;
            } else {
                liveValue3 = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, liveValue3);
            String amountText = liveValue3 != null ? (String) liveValue3.getValue() : null;
            str4 = this.messageText.getResources().getString(R.string.top_up_future_balance, amountText);
        } else {
            str4 = null;
        }
        long j4 = j & 103;
        // Without any of bits 1, 2, 4, 32 or 64 the text is null, but it is then not applied
        // below, so the message keeps its current text.
        String text = j4 != 0 ? z2 ? str5 : str4 : null;
        if ((j & 104) != 0) {
            this.primaryButton.setEnabled(enabled);
        }
        // The click listener is attached only on a full invalidation, which construction always
        // triggers.
        if ((j & 64) != 0) {
            this.primaryButton.setOnClickListener(this.mcallback1);
        }
        if (j4 != 0) {
            TextBindingAdapter.setText(this.messageText, text);
        }
        if ((j & 97) != 0) {
            ViewBindingAdapter.setVisible(this.messageText, z);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
