/*
 * Binds a dialog layout with a title and two buttons to a SnackbarContent item. setItem marks the
 * item dirty and schedules a rebind, executeBindings copies the item's message and labels into the
 * views, and clicks come back through onClick to the item's actions. A dirty-flag word, guarded by
 * the object's lock, records what changed. Bit 1 means a new item and bit 2 means a full
 * invalidation, and the click listeners are attached only on a full invalidation.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.snackbar.SnackbarContent;
import edu.fendatix.monashmobile.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;

public final class ActionDialogBinding extends ButtonPairBinding implements ClickListener.ClickCallback {
    public final ClickListener negativeClickListener;
    public final ClickListener positiveClickListener;
    /**
     * Starts at -1 only until the constructor's invalidateAll call resets it to 2.
     */
    public long dirtyFlags = -1;

    public ActionDialogBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null));
    }

    private ActionDialogBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, slot 1 the title and slots 2 and 3 the two buttons,
        // as mapBindings filled them.
        super(bindingComponent, rootView, (Button) bindings[2], (Button) bindings[3], (TextView) bindings[1]);
        this.primaryButton.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        rootView.setTag(R.id.dataBinding, this);
        // executeBindings puts flag 2 on secondaryButton and flag 1 on primaryButton, so onClick
        // case 1 serves the primary button and case 2 the secondary one.
        this.positiveClickListener = new ClickListener(this, 2);
        this.negativeClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(SnackbarContent item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public void onClick(int flag, View view) {
        SnackbarContent item = this.item;
        switch (flag) {
            // With no item, or an item without the matching action, the click is ignored.
            case 1:
                if (item != null) {
                    Function0 action = item.getPrimaryAction();
                    if (action != null) {
                        action.invoke();
                    }
                }
                return;
            case 2:
                if (item != null) {
                    Function0 action = item.getSecondaryAction();
                    if (action != null) {
                        action.invoke();
                    }
                }
        }
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int flag) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        String d,
                title,
                primaryText;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter called during binding
            // re-marks them for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SnackbarContent item = this.item;
        // Holds bits 1 and 2 of the mask: it is non-zero when the item changed or everything was
        // invalidated.
        long secondaryText = dirtyFlags & 3;
        d = null;
        primaryText = null;
        title = null;
        // A null item leaves all three texts null, and the views are set to that null text.
        if (secondaryText != 0 && item != null) {

            title = item.getMessage();
            primaryText = item.getPrimaryLabel();
            d = item.getSecondaryLabel();
        }
        if ((dirtyFlags & 2) != 0) {
            this.primaryButton.setOnClickListener(this.negativeClickListener);
            this.secondaryButton.setOnClickListener(this.positiveClickListener);
        }
        if (secondaryText != 0) {

            TextViewBindingAdapter.setText(this.primaryButton, primaryText);
            TextViewBindingAdapter.setText(this.secondaryButton, d);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the item can be set only through setItem.
        return false;
    }
}
