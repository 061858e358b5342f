/*
 * Binds an ExamDetail onto the rows of text and the two dividers of an exam detail card. setDetail
 * records a dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and pushes only the affected values to the views. Row texts and visibility come from
 * the detail's notes, location, subtitle, time and date. The two dividers ask the detail, through
 * Callback objects, whether its duration and location fields are visible, and setEvent is accepted
 * but ignored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.Callback;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import timetable.detail.ExamDetail;
import garverix.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class EventDetailRowsBinding extends EventDetailBinding2 implements Callback.Listener {

    /**
     * Maps the ids of views that carry no binding expression to slots 10–16 of the 17-slot array
     * built by mapBindings; slot 0 is the root and slots 1–9 go to the base class.
     */
    public static final SparseIntArray viewIdMap;
	static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.detail_card, 10);
        viewIdMap.put(R.id.detail_rows, 11);
        viewIdMap.put(R.id.event_date_label, 12);
        viewIdMap.put(R.id.event_details_date_divider, 13);
        viewIdMap.put(R.id.event_time_label, 14);
        viewIdMap.put(R.id.event_details_time_divider, 15);
        viewIdMap.put(R.id.exam_notes_label, 16);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4. The
     * bits are 0x2 for a changed detail and 0x4 for a full rebind.
     */
    public long dirtyFlags = -1;

    public final Callback locationListener;

	public final Callback durationListener;

    public EventDetailRowsBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }
	private EventDetailRowsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (View) bindings[5], (View) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[9]);
        // Removes the tags that mapBindings read to find these views, then tags the root with this
        // binding so the binding can be fetched from the view.
        this.statusView.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.locationView.setTag(null);
        this.timeView.setTag(null);
        this.subtitleView.setTag(null);
        this.noteView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Each Callback carries a source id that comes back to onCallback: 2 selects the location
        // check and 1 the duration check.
        this.locationListener = new Callback(this, 2);
        this.durationListener = new Callback(this, 1);
        invalidateAll();
    }

    @Override
    public final void setDetail(ExamDetail detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public final void setEvent(TimetableEvent event) {}

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Source 1 is the duration row, source 2 the location row.
    @Override
    public final Boolean onCallback(int row) {
        // With no detail set, the divider is reported hidden; an id other than 1 or 2 yields null.
        switch(row) {
            case 1: {
                ExamDetail item = detail;
                return item != null ? item.visibilityState.isVisible(ExamDetail.Field.DURATION) : false;
            }
            case 2: {
                ExamDetail item = detail;
                return item != null ? item.visibilityState.isVisible(ExamDetail.Field.LOCATION) : false;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExamDetail detail = this.detail;
        // 0x6 covers a changed detail (0x2) or a full rebind (0x4). After invalidateAll the flags
        // are 0x4, and 0x4 & 0x6 is non-zero, so all text is reapplied even when detail is null,
        // which writes nulls and hides the rows.
        long detailDirty = dirtyFlags & 0x6L;
        String examNotes = null;
        String time = null;
        String location = null;
        String subtitle = null;
        String date = null;
        boolean hasLocation = false;
        boolean hasDate = false;

        if (detailDirty != 0) {
            if (detail != null) {
                examNotes = detail.notes;
                location = detail.location;
                subtitle = detail.subtitle;
                time = detail.time;
                date = detail.date;
            }
            // hasLocation and hasDate stay false when detail is null, and a set detail with a null
            // location or date also hides that pair of views.
            hasLocation = location != null;
            hasDate = date != null;
        }

        if (detailDirty != 0) {
            TextViewBindingAdapter.setText(this.statusView, subtitle);
            TextViewBindingAdapter.setText(this.titleView, date);
            ViewBindingAdapter.setVisible(this.titleView, hasDate);
            ViewBindingAdapter.setVisible(this.dateView, hasDate);
            TextViewBindingAdapter.setText(this.locationView, location);
            ViewBindingAdapter.setVisible(this.locationView, hasLocation);
            ViewBindingAdapter.setVisible(this.timeView, hasLocation);
            TextViewBindingAdapter.setText(this.subtitleView, time);
            TextViewBindingAdapter.setText(this.noteView, examNotes);
        }
        // The dividers are bound only on a full rebind because their callbacks stay the same for
        // the binding's lifetime and read this.detail when invoked, not when bound.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setVisibleIf(this.topDivider, this.durationListener);
            ViewBindingAdapter.setVisibleIf(this.bottomDivider, this.locationListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
