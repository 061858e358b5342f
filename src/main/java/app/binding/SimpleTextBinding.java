/*
 * Binding for a single text row that shows a contact-list header. setOption stores the header,
 * sets bit 0x1 and requests a rebind. executeBindings then writes the header's value into the text
 * view through TextBindingAdapter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import contacts.ContactItem;
import edu.fendatix.monashmobile.R;
import adapters.TextBindingAdapter;

public final class SimpleTextBinding extends OptionBinding {

    /**
     * setOption sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings checks both through
     * mask 0x3.
     */
    public long mDirtyFlags = -1L;
    public final TextView textView;

    public SimpleTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        ConstraintLayout t = (ConstraintLayout) bindings[0];
        t.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        // Tags the root with this binding under R.id.dataBinding so the binding can be retrieved
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null option gives null text. The value is read on every pass but applied only when a
        // bit in 0x3 is set.
        String dataTextViewGetValue = this.option != null ? this.option.getValue() : null;
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.textView, dataTextViewGetValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 rather than ORing it, so any pending 0x1 is folded into the full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setOption(ContactItem.Header option) {
        this.option = option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
