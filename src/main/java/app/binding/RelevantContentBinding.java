/*
 * Binding for a card layout with a title and a content card. It maps four views, using VIEW_IDS
 * for the two views located by resource id instead of by tag. On each rebind after construction or
 * invalidation, it sets the title text to null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RelevantContentBinding extends CardBinding {

    /**
     * Slots 2 and 3 are found by resource id; slots 0 and 1 come from binding tags, which the
     * constructor clears.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.content, 2);
        VIEW_IDS.put(R.id.user_relevant_content_container, 3);
    }

    public long dirtyFlags = -1;

    public RelevantContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private RelevantContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the title and slot 2 the content card; the parent constructor receives
        // only these two.
        super(bindingComponent, root, (TextView) bindings[1]
            , ((CardView) bindings[2])
        );
        this.title.setTag(null);
        ConstraintLayout t = (ConstraintLayout) bindings[0];
        t.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 0x3 covers bit 0x2 from invalidateAll, so the first bind after construction writes
        // null into the title. No setter in this class sets bit 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, and executeBindings checks it through the 0x3 mask.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
