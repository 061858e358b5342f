/*
 * Binds a top-up form to a TopUpMPassViewModel2 and an ItemData: an amount edit text kept in
 * two-way sync, preset amount buttons, a selected payment method row and an included banner.
 * Setters and observed LiveData or StateFlow callbacks OR bits into dirtyFlags, and
 * executeBindings takes and clears them under the lock and refreshes only the views tied to each
 * bit. Bits 0x1 to 0x20 come from local field slots 0 to 5, 0x80 and 0x100 from the two setters,
 * 0x200 from invalidateAll, and 0x400 or 0x800 are derived mid-pass from whether a payment
 * selection exists. Taps return through onClick with the id each ClickListener was built with.
 */
package app.binding;

import adapters.TextWatcherAdapter;
import adapters.TextBindingIds;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mpass.TopUpMPassViewModel2;
import banner.ItemData;
import callback.ClickListener;
import edu.fendatix.monashmobile.R;
import kotlinx.coroutines.flow.StateFlow;
import presentation.common.model.ResultShimViewModel;
import com.braintreepayments.api.DropInPaymentMethod;
import com.braintreepayments.api.DropInResult;
import androidx.lifecycle.MutableLiveData;
import adapters.TextBindingAdapter;
import garverix.ViewAdapters;

public final class TopUpBinding2 extends CardFormBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Not among the superclass views; it is taken from slot 4 and is the only view wired for
     * view-to-model updates through amountWatcher.
     */
    public final TextInputEditText amountEditText;
    public final ClickListener preset20Listener;
    public final ClickListener preset40Listener;
    public final ClickListener hideDetailsListener;
    public final ClickListener preset50Listener;
    public final ClickListener showPaymentListener;
    public final ClickListener preset10Listener;
    public final ClickListener preset5Listener;
    public final ClickListener preset30Listener;
    public final ClickListener preset15Listener;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x200; it
     * is read and written only under synchronized(this).
     */
    public long dirtyFlags = -1L;

    /**
     * View-to-model half of the amount binding: on each text change the edit text's content is
     * written into formModel.amountInput, and with no model or no LiveData the text is dropped.
     * The LiveData change then sets bit 2, and the next pass writes the same text back into the
     * view.
     */
    public InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TopUpBinding2.this.amountEditText.getText().toString();
            TopUpMPassViewModel2 viewModel = TopUpBinding2.this.formModel;
            if (viewModel != null) {
                MutableLiveData<String> mutableLiveData = viewModel.amountInput;
                if (mutableLiveData != null) {
                    mutableLiveData.setValue(text);
                }
            }
        }
    };

    @Override
    public final void setPassSummary(ItemData item) {
        // Stored in the superclass field named viewModel; bit 0x80 updates the included banner
        // item and its visibility.
        this.viewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLoading(ResultShimViewModel<Boolean> loading) {
    }

    @Override
    public final void setFormModel(TopUpMPassViewModel2 model) {
        // Bit 0x100 is inside every model mask (0x302, 0x304, 0x308, 0x314, 0x324), so a new model
        // re-reads and re-registers all of its observables.
        this.formModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Ids match the ClickListeners built in the constructor: 1 hides details, 2 shows payment,
        // and 3 to 9 are preset amounts.
        switch (sourceId) {
            case 1: {
                TopUpMPassViewModel2 viewModel = this.formModel;
                // Editing is switched off only if the typed amount passes isAmountInRange;
                // otherwise the field stays editable.
                if (viewModel != null && viewModel.isAmountInRange()) {
                    viewModel.amountEditable.setValue(Boolean.FALSE);
                }
                break;
            }
            case 2: {
                TopUpMPassViewModel2 viewModel = this.formModel;
                if (viewModel != null) {
                    viewModel.amountEditable.setValue(Boolean.TRUE);
                }
                break;
            }
            case 3: {
                TopUpMPassViewModel2 viewModel = this.formModel;
                if (viewModel != null) {
                    // Each preset calls onAmountChanged with a fixed value; with no model the tap
                    // does nothing.
                    viewModel.onAmountChanged(5.0d);
                }
                break;
            }
            case 4: {
                TopUpMPassViewModel2 viewModel = this.formModel;
                if (viewModel != null) {
                    viewModel.onAmountChanged(10.0d);
                }
                break;
            }
            case 5: {
                TopUpMPassViewModel2 viewModel = this.formModel;
                if (viewModel != null) {
                    viewModel.onAmountChanged(15.0d);
                }
                break;
            }
            case 6: {
                TopUpMPassViewModel2 viewModel = this.formModel;
                if (viewModel != null) {
                    viewModel.onAmountChanged(20.0d);
                }
                break;
            }
            case 7: {
                TopUpMPassViewModel2 viewModel = this.formModel;
                if (viewModel != null) {
                    viewModel.onAmountChanged(30.0d);
                }
                break;
            }
            case 8: {
                TopUpMPassViewModel2 viewModel = this.formModel;
                if (viewModel != null) {
                    viewModel.onAmountChanged(40.0d);
                }
                break;
            }
            case 9: {
                TopUpMPassViewModel2 viewModel = this.formModel;
                if (viewModel != null) {
                    viewModel.onAmountChanged(50.0d);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so bits set by observers during this pass
            // schedule another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemData itemData = this.viewModel;
        TopUpMPassViewModel2 topUpMPassViewModel2 = this.formModel;
        // 0x280 means the banner item (0x80) or a full invalidation (0x200); the banner is shown
        // only when an ItemData is set.
        boolean bannerVisible = (flags & 0x280L) != 0L && itemData != null;
        boolean hasSelection;
        DropInPaymentMethod paymentMethod;
        boolean noMethodName;
        String description;
        String contentDescription;
        boolean hasDescription;
        boolean hasPaymentMethod;
        String amountInput;
        String amountDisplay;
        // 0x33e covers every model-derived bit; when none is set, those values default to null or
        // false and their views are skipped below.
        if ((0x33eL & flags) != 0L) {
            if ((flags & 0x302L) != 0L) {
                LiveData amountInputData;
                if (topUpMPassViewModel2 != null) {
                    amountInputData = topUpMPassViewModel2.amountInput;
                } else {
                    amountInputData = null;
                }
                // Slot 1 is re-registered on each amountInput-related pass, so swapping models
                // moves the observer to the new LiveData, or drops it when the model is null.
                updateLiveDataRegistration(1, amountInputData);
                if (amountInputData != null) {
                    amountInput = (String) amountInputData.getValue();
                } else {
                    amountInput = null;
                }
            } else {
                amountInput = null;
            }
            long methodFlags = flags & 0x304L;
            if (methodFlags != 0L) {
                StateFlow<DropInResult> selectedPaymentMethod;
                if (topUpMPassViewModel2 != null) {
                    selectedPaymentMethod = topUpMPassViewModel2.selectedPaymentMethod;
                } else {
                    selectedPaymentMethod = null;
                }
                // Slot 2 observes the StateFlow through the binding's lifecycle owner, and its
                // emissions set bit 4.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, selectedPaymentMethod);
                DropInResult selection;
                if (selectedPaymentMethod != null) {
                    selection = selectedPaymentMethod.getValue();
                } else {
                    selection = null;
                }
                hasSelection = selection != null;
                // 0x800 means a selection exists and lets the localized method name be loaded
                // later; 0x400 marks no selection.
                if (methodFlags != 0L) {
                    if (hasSelection) {
                        flags |= 0x800L;
                    } else {
                        flags |= 0x400L;
                    }
                }
                if (selection != null) {
                    paymentMethod = selection.getPaymentMethodType();
                } else {
                    paymentMethod = null;
                }
                String methodName = paymentMethod != null ? paymentMethod.name() : null;
                hasPaymentMethod = paymentMethod != null;
                // With no method type, methodName is null and noMethodName is true, so amountText
                // is shown and subtitleText is hidden.
                noMethodName = methodName == null;
            } else {
                paymentMethod = null;
                hasSelection = false;
                noMethodName = false;
                hasPaymentMethod = false;
            }
            if ((flags & 0x308L) != 0L) {
                LiveData amountDisplayData;
                if (topUpMPassViewModel2 != null) {
                    amountDisplayData = topUpMPassViewModel2.amountDisplay;
                } else {
                    amountDisplayData = null;
                }
                // Slot 3 observes amountDisplay, and its changes set bit 8.
                updateLiveDataRegistration(3, amountDisplayData);
                if (amountDisplayData != null) {
                    amountDisplay = (String) amountDisplayData.getValue();
                } else {
                    amountDisplay = null;
                }
            } else {
                amountDisplay = null;
            }
            if ((flags & 0x314L) != 0L) {
                // Reads the current StateFlow value directly; this block reruns for a new
                // selection (4), slot 4 (0x10), a new model or a full invalidation.
                DropInResult selected = topUpMPassViewModel2 != null ? topUpMPassViewModel2.selectedPaymentMethod.getValue() : null;
                String cardFormat = this.balanceText.getResources()
                        .getString(R.string.top_up_payment_card_description_content_description);
                // For a format string like "%s card" and a payment description "Visa 1111", the
                // result is "Visa 1111 card"; no selection gives null.
                contentDescription = selected != null ? String.format(cardFormat, selected.getPaymentDescription()) : null;
            } else {
                contentDescription = null;
            }
            if ((flags & 0x324L) != 0L) {
                DropInResult selected = topUpMPassViewModel2 != null ? topUpMPassViewModel2.selectedPaymentMethod.getValue() : null;
                String cardFormat = this.balanceText.getResources()
                        .getString(R.string.top_up_payment_card_description_format);
                description = selected != null ? String.format(cardFormat, selected.getPaymentDescription()) : null;
                // description is null only when there is no selection, so the balance text hides
                // exactly then.
                hasDescription = description != null;
            } else {
                description = null;
                hasDescription = false;
            }
        } else {
            contentDescription = null;
            description = null;
            amountDisplay = null;
            amountInput = null;
            paymentMethod = null;
            hasSelection = false;
            noMethodName = false;
            hasDescription = false;
            hasPaymentMethod = false;
        }
        String methodLabel;
        if ((flags & 0x800L) != 0L) {
            // Reached only when a selection exists (0x800); the method's localized-name resource
            // id is resolved against the root view's context.
            int labelRes = paymentMethod != null ? paymentMethod.getLocalizedName() : 0;
            methodLabel = getRoot().getContext().getString(labelRes);
        } else {
            methodLabel = null;
        }
        long methodFlags = flags & 0x304L;
        if (methodFlags != 0L) {
            // With no selection the label is the empty string rather than null, so the subtitle
            // text is cleared; when nothing method-related changed it is null and subtitleText is
            // left alone.
            if (!hasSelection) {
                methodLabel = "";
            }
        } else {
            methodLabel = null;
        }
        // 0x200 is set only by invalidateAll, so listeners and the text watcher are installed once
        // per invalidation.
        if ((flags & 0x200L) != 0L) {
            this.divider.setOnClickListener(this.showPaymentListener);
            this.titleText.setOnClickListener(this.hideDetailsListener);
            TextInputEditText amountEditText = this.amountEditText;
            InverseBindingListener watcherListener = this.amountWatcher;
            TextWatcherAdapter newWatcher;
            if (watcherListener == null) {
                newWatcher = null;
            } else {
                newWatcher = new TextWatcherAdapter(watcherListener);
            }
            int textWatcherTag = TextBindingIds.textWatcherTag;
            // The current watcher is kept in the R.id.textWatcher tag so that a rebind can remove
            // it before adding the new one; without this, each invalidation would stack another
            // watcher and run amountWatcher several times per keystroke.
            Object oldTag = amountEditText.getTag(R.id.textWatcher);
            amountEditText.setTag(R.id.textWatcher, newWatcher);
            TextWatcher oldWatcher = (TextWatcher) oldTag;
            if (oldWatcher != null) {
                amountEditText.removeTextChangedListener(oldWatcher);
            }
            if (newWatcher != null) {
                amountEditText.addTextChangedListener(newWatcher);
            }
            // Button-to-amount mapping: primary 10, secondary 15, tertiary 20, quaternary 30,
            // quinary 40, senary 5, septenary 50.
            this.primaryButton.setOnClickListener(this.preset10Listener);
            this.secondaryButton.setOnClickListener(this.preset15Listener);
            this.tertiaryButton.setOnClickListener(this.preset20Listener);
            this.quaternaryButton.setOnClickListener(this.preset30Listener);
            this.quinaryButton.setOnClickListener(this.preset40Listener);
            this.senaryButton.setOnClickListener(this.preset5Listener);
            this.septenaryButton.setOnClickListener(this.preset50Listener);
        }
        if ((flags & 0x280L) != 0L) {
            this.includedLayout.setItem(itemData);
            // Hides the whole banner root when no ItemData is set.
            ViewAdapters.setVisible(this.includedLayout.getRoot(), bannerVisible);
        }
        if ((flags & 0x302L) != 0L) {
            // Model-to-view half of the two-way amount binding, run on a new model, an amountInput
            // change or an invalidation.
            TextBindingAdapter.setText(this.amountEditText, amountInput);
        }
        if (methodFlags != 0L) {
            TextBindingAdapter.setText(this.subtitleText, methodLabel);
            // A selected method shows its name in subtitleText; without one, amountText is shown
            // instead.
            ViewAdapters.setVisible(this.subtitleText, hasPaymentMethod);
            ViewAdapters.setVisible(this.amountText, noMethodName);
        }
        if ((flags & 0x314L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.balanceText.setContentDescription(contentDescription);
        }
        if ((flags & 0x324L) != 0L) {
            TextBindingAdapter.setText(this.balanceText, description);
            ViewAdapters.setVisible(this.balanceText, hasDescription);
        }
        if ((flags & 0x308L) != 0L) {
            TextBindingAdapter.setText(this.messageText, amountDisplay);
        }
        // Flushes the included banner after setItem so its views update in this same pass.
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if any bit of its own is set or the banner binding has pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x200, which is part of every mask checked in
            // executeBindings, so this one bit is enough for a full refresh.
            this.dirtyFlags = 512L;
        }
        this.includedLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls (1 amountInput, 2 selectedPaymentMethod, 3
        // amountDisplay); slot 0 is the included banner binding, and slots 4 and 5 map to bits
        // 0x10 and 0x20.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLayout((ItemCardBinding) object, fieldId);
            case 1:
                return onChangeFormModelAmountInput((MutableLiveData) object, fieldId);
            case 2:
                return onChangeFormModelSelectedPaymentMethod((StateFlow) object, fieldId);
            case 3:
                return onChangeFormModelAmountDisplay((LiveData) object, fieldId);
            case 4:
                return onChangeFormModelPaymentMethodDescription((StateFlow) object, fieldId);
            case 5:
                return onChangeFormModelPaymentMethodDescriptionDetail((StateFlow) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludedLayout(ItemCardBinding itemBannerBinding, int fieldId) {
        // Each handler marks its bit only for fieldId 0, a change of the whole observed object;
        // other ids return false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeFormModelAmountInput(MutableLiveData amountInput, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeFormModelSelectedPaymentMethod(StateFlow selectedPaymentMethod, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeFormModelAmountDisplay(LiveData amountDisplay, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeFormModelPaymentMethodDescription(StateFlow contentDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeFormModelPaymentMethodDescriptionDetail(StateFlow description, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The owner is needed for the LiveData and StateFlow slots registered in executeBindings
        // to receive updates, and it is passed on to the banner.
        super.setLifecycleOwner(owner);
        this.includedLayout.setLifecycleOwner(owner);
    }

    static {
        // 25 slots; slot 0, the root, includes item_banner, whose binding is stored at index 15.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"item_banner"}, new int[]{15}, new int[]{R.layout.item_banner});
        // Views without binding expressions fill slots 16 to 24.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.amount_card, 16);
        VIEW_ID_MAP.put(R.id.img_edit, 17);
        VIEW_ID_MAP.put(R.id.amount_layout, 18);
        VIEW_ID_MAP.put(R.id.amount_text_input, 19);
        VIEW_ID_MAP.put(R.id.amount_barrier, 20);
        VIEW_ID_MAP.put(R.id.amount_divider, 21);
        VIEW_ID_MAP.put(R.id.select_payment_method_row, 22);
        VIEW_ID_MAP.put(R.id.payment_method_label, 23);
        VIEW_ID_MAP.put(R.id.privacy_policy_disclaimer, 24);
    }

    public TopUpBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 25, INCLUDES, VIEW_ID_MAP));
    }

    private TopUpBinding2(DataBindingComponent bindingComponent, View view, Object[] s) {
        // Slot 0 is the root and slot 4 is the amount edit text; the other slots follow
        // CardFormBinding's constructor order.
        super(bindingComponent, view, (MaterialCardView) s[16], (View) s[3], (TextView) s[1], (ConstraintLayout) s[18],
                (TextInputLayout) s[19], (ItemCardBinding) s[15], (ImageView) s[17], (TextView) s[13],
                (TextView) s[14], (TextView) s[12], (TextView) s[24], (ConstraintLayout) s[22], (TextView) s[2],
                (Button) s[6], (Button) s[7], (Button) s[8], (Button) s[9], (Button) s[10], (Button) s[5],
                (Button) s[11]);
        Barrier barrier = (Barrier) s[20];
        View amountDivider = (View) s[21];
        TextView paymentMethodLabel = (TextView) s[23];
        // Clears the binding tags that mapBindings used to locate these views.
        this.divider.setTag(null);
        this.titleText.setTag(null);
        // Registers the banner binding as contained in this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.includedLayout);
        ((ConstraintLayout) s[0]).setTag(null);
        TextInputEditText textInputEditText = (TextInputEditText) s[4];
        this.amountEditText = textInputEditText;
        textInputEditText.setTag(null);
        this.subtitleText.setTag(null);
        this.balanceText.setTag(null);
        this.amountText.setTag(null);
        this.messageText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.quaternaryButton.setTag(null);
        this.quinaryButton.setTag(null);
        this.senaryButton.setTag(null);
        this.septenaryButton.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        // Ids must match onClick's case labels: 1 hideDetails, 2 showPayment, and 3 to 9 the
        // presets from 5 to 50.
        this.preset20Listener = new ClickListener(this, 6);
        this.hideDetailsListener = new ClickListener(this, 1);
        this.preset30Listener = new ClickListener(this, 7);
        this.showPaymentListener = new ClickListener(this, 2);
        this.preset40Listener = new ClickListener(this, 8);
        this.preset5Listener = new ClickListener(this, 3);
        this.preset50Listener = new ClickListener(this, 9);
        this.preset15Listener = new ClickListener(this, 5);
        this.preset10Listener = new ClickListener(this, 4);
        // Schedules the first full pass with bit 0x200.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
