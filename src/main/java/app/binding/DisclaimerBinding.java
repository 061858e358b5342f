/*
 * Shows a "last updated" notice built from a millisecond timestamp. setDateMillis and
 * invalidateAll record dirty bits and ask for a rebind. executeBindings later takes and clears
 * those bits under the object lock. It then formats the timestamp through DisplayFormatHelper with
 * the root view's context and writes the result to the date text view. Bit 1 marks a new
 * dateMillis value and bit 2 marks a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics.internal.DisplayFormatHelper;

import edu.fendatix.monashmobile.R;
import adapters.TextBindingAdapter;

public final class DisclaimerBinding extends DateTextBinding {
    /**
     * Maps the layout's static view ids to slots in the array that mapBindings fills; slots 0 and
     * 1 are read as the root ConstraintLayout and the date text.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bullet_point_1, 2);
        viewIds.put(R.id.bullet_point_2, 3);
        viewIds.put(R.id.faux_single_line_disclaimer, 4);
        viewIds.put(R.id.disclaimer, 5);
    }

    public DisclaimerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private DisclaimerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        // Every bit starts set, so the first executeBindings treats all inputs as changed.
        this.dirtyFlags = -1;
        // The binding tags used to find these views are cleared once mapBindings has captured
        // them.
        this.dateText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this instance under R.id.dataBinding lets the root view be mapped back to its
        // binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long longValue;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            longValue = 0L;
            this.dirtyFlags = 0L;
        }
        String formatLastUpdatedNotice = null;
        Long dateMillis = this.dateMillis;
        // Mask 3 covers both the variable bit and the full-refresh bit, so either one reformats
        // the notice. For example, after invalidateAll the flags are 2, and 2 & 3 = 2.
        long changed = dirtyFlags & 3L;
        if (changed != 0x0L) {
            // A null dateMillis is formatted as 0L, so the notice is still produced instead of
            // failing on unboxing.
            formatLastUpdatedNotice = DisplayFormatHelper.formatLastUpdatedNotice(dateMillis != null ? dateMillis.longValue() : longValue, getRoot().getContext());
        }
        if (changed != 0x0L) {
            TextBindingAdapter.setText(this.dateText, formatLastUpdatedNotice);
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
            // Assigns rather than ORs, replacing pending bits with 2. This still falls inside mask
            // 3, so the next pass rebinds everything.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void setDateMillis(final Long dateMillis) {
        this.dateMillis = dateMillis;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses, so a change made during a
            // pass is kept for the next one.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(57);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so dateMillis can be changed only through setDateMillis.
        return false;
    }
}
