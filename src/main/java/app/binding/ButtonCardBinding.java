/*
 * Binds a snackbar-style message to a card with a text and one action button. setModel sets dirty
 * bit 0x1 and invalidateAll sets 0x2. executeBindings copies the message and the label into the
 * views and shows the button only if the model has a primary action. Clicks go through a
 * ClickListener that calls back onClick, which runs that action.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;

import kotlin.jvm.functions.Function0;
import app.snackbar.SnackbarContent;
import callback.ClickListener;
import androidx.databinding.DataBindingComponent;
import adapters.TextBindingAdapter;
import garverix.ViewAdapters;

public final class ButtonCardBinding extends PayButtonBinding implements ClickListener.Listener {
    public long dirtyFlags = -1;
    public final ClickListener clickListener;

    public ButtonCardBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private ButtonCardBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, (Button) views[2] , (TextView) views[1]);
        button.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener reports id 1 to onClick. onClick ignores the id, since this layout has one
        // clickable view.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localId, Object obj, int sourceId) {
        return false;
    }

    @Override
    public final void setModel(SnackbarContent Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void onClick(int localId, View view) {
        SnackbarContent model = this.model;
        // The model is read at click time, so the action that runs belongs to the latest model,
        // not the one last bound. With no model or no action, a click does nothing.
        boolean is = model != null;
        if (is) {
            Function0 modelPressEvent = model.getPrimaryAction();
            if (modelPressEvent != null) {
                modelPressEvent.invoke();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long preDirtyFlags;
        synchronized (this) {
            preDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        SnackbarContent model = this.model;

        String previousTitle=null;
        String textTitle=null;
        Object method=null;

        if ((preDirtyFlags & 0x3L) != 0) {
            if (model != null) {
                previousTitle = model.getMessage();
                textTitle = model.getPrimaryLabel();
                method = model.getPrimaryAction();

            }

        }

        // The listener object never changes, so it is attached only on a full invalidation, not on
        // each model change. That includes the first pass, because the flags start at -1.
        if ((preDirtyFlags & 0x2L) != 0) {
            button.setOnClickListener(clickListener);
        }

        if ((preDirtyFlags & 0x3L) != 0) {
            // Example: a model whose getPrimaryAction is null hides the button. A null model
            // clears both texts and hides the button.
            boolean isObject = method != null;
            TextBindingAdapter.setText(button,textTitle);
            ViewAdapters.setVisible(button,isObject);
            TextBindingAdapter.setText(text,previousTitle);

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
