/*
 * Fills a message row's date label from a nullable timestamp, leaving the title, message and
 * background image to the layout. setTimestamp and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings clears the bits under the lock and formats the label only when
 * either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import analytics.internal.DisplayFormatHelper;

import edu.fendatix.monashmobile.R;

public final class ImageMessageBinding extends TimestampBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 0x1 marks a new timestamp and 0x2 a full rebind; the initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;

    @Override
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    static {
        VIEW_IDS = new SparseIntArray();
        // Title, message and background are found by id into slots 2 to 4; slot 1, the label, is
        // found by its binding tag and handed to the superclass.
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(edu.fendatix.monashmobile.R.id.message, 3);
        VIEW_IDS.put(edu.fendatix.monashmobile.R.id.img_background, 4);
    }

    public ImageMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 5, null, ImageMessageBinding.VIEW_IDS ));
    }

    private ImageMessageBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (TextView) objs[1]);
        final ImageView imgBackground = (ImageView) objs[4];
        final TextView message = (TextView) objs[3];
        final TextView title = (TextView) objs[2];
        final ConstraintLayout root2 = (ConstraintLayout) objs[0];
        root2.setTag(null);
        this.label.setTag(null);
        root.setTag(edu.fendatix.monashmobile.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // No observable fields are registered, so nothing here triggers a rebind on its own.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long timestamp = 0L;
        String dateLabel = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Long timestamp2 = this.timestamp;
        // Both bits lead to the same work, so the single mask 0x3 gates both formatting and
        // setting the text.
        final long dirtyFlags2 = dirtyFlags & 0x3L;
        if (dirtyFlags2 != 0L) {
            if (timestamp2 != null) {
                // A null timestamp is formatted as 0L rather than skipped, so the label is still
                // set in any pass that reaches here.
                timestamp = timestamp2;
            }
            dateLabel = DisplayFormatHelper.formatLastUpdatedNotice(timestamp, getRoot().getContext());
        }
        if (dirtyFlags2 != 0L) {
            TextViewBindingAdapter.setText(this.label, dateLabel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
