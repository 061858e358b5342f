/*
 * Renders one selectable pronouns row in a grouped list: its label, its radio state, a rounded
 * background chosen by position, and whether tapping is allowed. The setters for first, last,
 * category and option, plus the two LiveData hooks in onFieldChange, set bits in dirtyFlags and
 * request a rebind. executeBindings then clears the bits and updates only the affected views. A
 * tap goes through clickListener to onClick, which writes the row's Pronouns into the view model's
 * selectedPronounsLiveData; that change comes back through slot 0 and rechecks the radio.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.pronouns2.PronounsItem;
import app.pronouns2.SelectPronounsViewModel;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns;
import androidx.appcompat.content.res.AppCompatResources;

public final class PronounsItemBinding extends RadioOptionBinding implements ClickListener.ClickCallback {
    /**
     * Built once with id 1 in the constructor, and installed on the root by executeBindings
     * together with its enabled flag.
     */
    public final ClickListener clickListener;
    /**
     * Bits: 0x1 selectedPronounsLiveData, 0x2 isSavable, 0x4 isLast, 0x8 isFirst, 0x10 category,
     * 0x20 option, 0x40 full rebind. Bits 0x80 to 0x400 are derived only inside executeBindings.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout root;

    @Override
    public void setFirst(Boolean first) {
        this.isFirst = first;
        synchronized (this) {
            // isFirst only affects the background, under mask 0x4C.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLast(Boolean last) {
        this.isLast = last;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setCategory(PronounsItem.SelectPronouns category) {
        this.category = category;
        synchronized (this) {
            // A new category refreshes the label (0x50) and the radio state (0x71) but not the
            // background or click handling.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setOption(SelectPronounsViewModel option) {
        this.option = option;
        synchronized (this) {
            // A new option re-registers both LiveData slots and refreshes the radio state and
            // click handling (masks 0x71 and 0x62).
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public PronounsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped by binding tag: the root at 0, the label at 1 and the radio
        // button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, null, null ));
    }

    private PronounsItemBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (TextView) objs[1], (RadioButton) objs[2]);
        this.label.setTag(null);
        this.root = (ConstraintLayout) objs[0];
        this.root.setTag(null);
        this.radioButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener( (ClickListener.ClickCallback) this, 1 );
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x40, which every mask in executeBindings contains.
            this.dirtyFlags = 64L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // Slot 0 is selectedPronounsLiveData and slot 1 is isSavable, as registered in
        // executeBindings; a fieldId of 0 marks a value change and sets that slot's bit.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String pronounsLabel = null;
        Drawable viewDrawableOFCompatGetDrawableRootGetContextRootDrawableBgItemTop = null;
        String pronounsValue = null;
        boolean viewModelSelectedPronounsEqualsPronounsItemSelectPronounspronouns = false;
        boolean pronounsItemSelectPronounspronounsIsNull = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean isLast2 = this.isLast;
        final Boolean isFirst2 = this.isFirst;
        final PronounsItem.SelectPronouns category2 = this.category;
        final SelectPronounsViewModel option2 = this.option;
        LiveData<Pronouns> viewModelSelectedPronouns = null;
        Pronouns pronounsItem = null;
        // 0x4C means isLast, isFirst or a full rebind changed; these position flags drive only the
        // background.
        long dirtyFlags2 = dirtyFlags & 0x4CL;
        boolean isLastViewDataBindingSafeUnboxIsLast2 = false;
        if (dirtyFlags2 != 0L) {
            // A null isLast unboxes to false, which sends the row down the first-or-middle path.
            isLastViewDataBindingSafeUnboxIsLast2 = ViewDataBinding.safeUnbox(isLast2);
            // 0x200 requests the top/middle background below
            if (dirtyFlags2 != 0L) {
                if (isLastViewDataBindingSafeUnboxIsLast2) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        Pronouns pronouns0 = null;
        // The category's pronouns value is needed for the radio comparison (0x71), and under the
        // narrower 0x50 for the label; a null category or null pronouns leaves both null.
        if ((dirtyFlags & 0x71L) != 0x0L) {
            if (category2 != null) {
                pronounsItem = category2.getPronouns();
            }
            pronouns0 = pronounsItem;
            if (pronouns0 != null) {
                pronounsValue = pronouns0.getValue();
            }
            if ((dirtyFlags & 0x50L) != 0x0L && pronouns0 != null) {
                pronounsLabel = pronouns0.getLabel();
            }
        }
        if ((dirtyFlags & 0x73L) != 0x0L) {
            if ((dirtyFlags & 0x71L) != 0x0L) {
                if (option2 != null) {
                    viewModelSelectedPronouns = option2.selectedPronounsLiveData;
                }
                // Slot 0 follows the option's selectedPronounsLiveData; registering null when
                // option is null drops the old observer.
                this.updateLiveDataRegistration( 0, viewModelSelectedPronouns );
                Pronouns pronouns1 = null;
                if (viewModelSelectedPronouns != null) {
                    pronouns1 = (Pronouns) viewModelSelectedPronouns.getValue();
                }
                String value = null;
                if (pronouns1 != null) {
                    value = pronouns1.getValue();
                }
                // Checked only when both values are equal strings; a null selection or a null row
                // value yields false. Example: a selected value "x" against row value "x" checks
                // the radio, against "y" it clears it.
                viewModelSelectedPronounsEqualsPronounsItemSelectPronounspronouns = (value != null && value.equals( pronounsValue ));
            }
            if ((dirtyFlags & 0x62L) != 0x0L) {
                LiveData<Boolean> viewModelIsSavable = null;
                if (option2 != null) {
                    viewModelIsSavable = option2.isSavable;
                }
                this.updateLiveDataRegistration( 1, viewModelIsSavable );
                Boolean aBoolean = null;
                if (viewModelIsSavable != null) {
                    aBoolean = (Boolean) viewModelIsSavable.getValue();
                }
                // The resulting flag is true only while isSavable is false, so the row is
                // clickable and focusable then; a null isSavable unboxes to false and leaves the
                // row clickable.
                pronounsItemSelectPronounspronounsIsNull = !ViewDataBinding.safeUnbox(aBoolean);
            }
        }
        // Runs only when isLast was false in this pass; isFirst then picks the top or the middle
        // drawable.
        if ((dirtyFlags & 0x200L) != 0x0L) {
            final boolean isFirstViewDataBindingSafeUnboxIsFirst2 = ViewDataBinding.safeUnbox(isFirst2);
            if ((dirtyFlags & 0x200L) != 0x0L) {
                if (isFirstViewDataBindingSafeUnboxIsFirst2) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (isFirstViewDataBindingSafeUnboxIsFirst2) {
                viewDrawableOFCompatGetDrawableRootGetContextRootDrawableBgItemTop = AppCompatResources.getDrawable(this.root.getContext(), R.drawable.bg_item_top);
            }
            else {
                viewDrawableOFCompatGetDrawableRootGetContextRootDrawableBgItemTop = AppCompatResources.getDrawable(this.root.getContext(), R.drawable.bg_item_middle);
            }
        }
        Drawable drawable = viewDrawableOFCompatGetDrawableRootGetContextRootDrawableBgItemTop;
        if ((dirtyFlags & 0x4CL) != 0x0L) {
            drawable = viewDrawableOFCompatGetDrawableRootGetContextRootDrawableBgItemTop;
            // isLast overrides the choice above, so a row that is both first and last, such as the
            // only item, gets the bottom background.
            if (isLastViewDataBindingSafeUnboxIsLast2) {
                drawable = AppCompatResources.getDrawable(this.root.getContext(), R.drawable.bg_item_bottom);
            }
        }
        if ((dirtyFlags & 0x50L) != 0x0L) {
            TextViewBindingAdapter.setText(this.label, pronounsLabel);
        }
        if ((dirtyFlags & 0x4CL) != 0x0L) {
            this.root.setBackground(drawable);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            this.root.setFocusable(pronounsItemSelectPronounspronounsIsNull);
            // Attaches clickListener and sets clickability from the same flag used for
            // focusability.
            ViewBindingAdapter.setOnClick(this.root, this.clickListener, pronounsItemSelectPronounspronounsIsNull);
        }
        if ((dirtyFlags & 0x71L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelSelectedPronounsEqualsPronounsItemSelectPronounspronouns);
        }
    }

    @Override
    public void onClick( final int localFieldId, final View view ) {
        // Reads the row's category and the option at tap time; without both, the tap does nothing.
        final PronounsItem.SelectPronouns category = this.category;
        final SelectPronounsViewModel option = this.option;
        final boolean category2NonNull = category != null;
        final boolean option2NonNull = option != null;
        if (option2NonNull && category2NonNull) {
            final Pronouns pronouns = category.getPronouns();
            final Pronouns selected = option.selectedPronounsLiveData.getValue();
            // only publish a selection that differs from the current one
            if (!Intrinsics.areEqual( selected != null ? selected.getValue() : null, pronouns.getValue() )) {
                // Setting the value fires slot 0's observer, which marks 0x1 so the next pass
                // rechecks the radio.
                option.selectedPronounsLiveData.setValue( pronouns );
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive only through the typed setters; no id is handled here.
        return false;
    }
}
