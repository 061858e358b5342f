/*
 * Renders a timetable assessment card: the icon tint and due-date subtitle come from the schedule
 * item, the status line from its submitted state or its alert, and the time text from the event
 * title. Setters set dirty bits (0x1 item state, 0x2 event, 0x4 event state, 0x8 full refresh) and
 * request a rebind, and executeBindings then updates only the views whose masks meet the pending
 * bits. Nothing is observed, so a change inside a bound object shows only after a setter or
 * invalidateAll is called again.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import presentation.timetable.ScheduleItem;
import garverix.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public final class TimetableEventBinding3 extends TimetableEventItemBinding4 {

    /**
     * The card layout has no binding expression and is placed in slot 5 of the six-slot array.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.timetable_event_layout, 5);
    }

    public long mFlags = -1L;

    public TimetableEventBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    private TimetableEventBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[4]);
        this.iconView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setEvent(TimetableEvent event) {
        this.event = event;
        synchronized (this) {
            mFlags |= 2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setItemState(ScheduleItem.EventItem itemState) {
        this.itemState = itemState;
        synchronized (this) {
            mFlags |= 1L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void setEventState(TimetableEvent.EventData.QuizData eventState) {
        // Bit 0x4 lies in the 0xc and 0xd masks, so it refreshes the start drawable together with
        // the status text.
        this.eventState = eventState;
        synchronized (this) {
            mFlags |= 4L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in every mask used in executeBindings (9, 0xa, 0xc, 0xd), so a full refresh
            // rewrites every view.
            mFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mFlags;
            mFlags = 0L;
        }
        ScheduleItem.EventItem assessment = this.itemState;
        TimetableEvent event = this.event;
        int iconValue;
        String dueDateLabel;
        // 9 is the item-state bit OR the refresh bit: the icon tint and due date depend only on
        // the schedule item, and a null item gives tint 0.
        if ((flags & 9L) != 0L) {
            String dueDate;
            if (assessment != null) {
                dueDate = assessment.start;
                iconValue = assessment.colorCode;
            } else {
                dueDate = null;
                iconValue = 0;
            }
            dueDateLabel = this.subtitleText.getResources().getString(R.string.assessment_due_by_prefix) + " " + dueDate;
        } else {
            dueDateLabel = null;
            iconValue = 0;
        }
        // 0xa is the event bit OR the refresh bit; a null event leaves the time text null.
        String title = (flags & 0xaL) != 0L && event != null ? event.title : null;
        boolean isSubmitted;
        Drawable drawable;
        if ((flags & 0xdL) != 0L) {
            isSubmitted = assessment != null && assessment.isSubmitted();
            // The drawable uses 0xc, which lacks the item-state bit: with flags 0x1, 0xd is
            // nonzero so the status text is redone, but 0xc is 0 and the start drawable is left as
            // it was.
            if ((flags & 0xcL) != 0L) {
                flags |= isSubmitted ? 32L : 16L;
            }
            if ((flags & 0xdL) != 0L) {
                if (isSubmitted) {
                    flags |= 0x80L;
                } else {
                    flags |= 0x40L;
                }
            }
            // A submitted item gets the round check icon in front of its status; otherwise the
            // drawable is cleared.
            drawable = (flags & 0xcL) != 0L && isSubmitted
                    ? AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.ic_round_check_filled)
                    : null;
        } else {
            drawable = null;
            isSubmitted = false;
        }
        // Bit 0x40 marks an item that is not submitted, so the alert text is used only then; a
        // submitted item gets the submitted-status string instead.
        String statusLabel = (flags & 0x40L) != 0L && assessment != null ? assessment.alert : null;
        long statusFlags = flags & 0xdL;
        if (statusFlags != 0L) {
            if (isSubmitted) {
                statusLabel = this.titleText.getResources().getString(R.string.assessment_status_submitted);
            }
        } else {
            statusLabel = null;
        }
        if ((9L & flags) != 0L) {
            ViewBindingAdapter.setIconTint(this.iconView, iconValue);
            TextViewBindingAdapter.setText(this.subtitleText, dueDateLabel);
        }
        if (statusFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, statusLabel);
        }
        if ((flags & 0xcL) != 0L) {
            ViewBindingAdapter.setDrawableStart(this.titleText, drawable);
        }
        if ((flags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
