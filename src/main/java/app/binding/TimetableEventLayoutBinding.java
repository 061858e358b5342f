/*
 * Fills one timetable event card from a ScheduleItem.EventItem: title, start time, location,
 * resolved duration text and icon colour. setItem and setEvent store their value, set a dirty bit
 * and request a rebind. executeBindings then reads and clears the bits under the lock and writes
 * all five views together when the item or a full invalidation is pending. No LiveData is
 * observed, so onFieldChange never reports a change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

import presentation.timetable.ScheduleItem;


import garverix.ViewBindingAdapter;


import adapters.TextBindingAdapter;

public final class TimetableEventLayoutBinding extends TimetableEventItemBinding3 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The layout view has no binding tag, so it is mapped to slot 6 of the seven-slot array.
        sViewsWithIds.put(R.id.timetable_event_layout, 6);
    }

    /**
     * Bits: 1 item, 4 event, 8 full rebind.
     */
    public long dirtyFlags = -1L;

    public TimetableEventLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private TimetableEventLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 becomes the icon, 2 the title, 5 the location, 1 the details and 4 the time; slot
        // 0 is the card root.
        super(bindingComponent, view, (AppCompatImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[6];
        this.icon.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.location.setTag(null);
        this.details.setTag(null);
        this.time.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.binding.TimetableEventItemBinding3
    public final void setEvent(TimetableEvent timetableEvent) {
        this.event = timetableEvent;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override // app.binding.TimetableEventItemBinding3
    public final void setItem(ScheduleItem.EventItem scheduleItem) {
        this.item = scheduleItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override // app.binding.TimetableEventItemBinding3
    public final void onEventCleared() {
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ScheduleItem.EventItem scheduleItem = this.item;
        int i = 0;
        // 9 = item(1) + full(8). The event bit 4 is outside this mask, so setEvent alone clears
        // the flags without changing any view.
        long j2 = j & 9;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        // With a null item the defaults stay, so every text is set to null and the icon colour to
        // 0.
        if (j2 != 0 && scheduleItem != null) {
            str = scheduleItem.title;
            i = scheduleItem.colorCode;
            // A null duration leaves the details text null; otherwise the duration resolves its
            // text with the root view's resources.
            str2 = scheduleItem.getDuration() != null ? scheduleItem.getDuration().resolveText(getRoot().getResources()) : null;
            str3 = scheduleItem.getLocation();
            str4 = scheduleItem.start;
        }
        // All five views are written together, even when only one value changed.
        if (j2 != 0) {
            ViewBindingAdapter.setIconColor(this.icon, i);
            TextBindingAdapter.setText(this.title, str);
            TextBindingAdapter.setText(this.details, str2);
            TextBindingAdapter.setText(this.location, str3);
            TextBindingAdapter.setText(this.time, str4);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
