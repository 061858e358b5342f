/*
 * Binds an assessment row in the timetable from three inputs: a ScheduleItem.EventItem, a
 * TimetableEvent and an assignment status. The item supplies the icon tint, the due-by subtitle
 * and an alert line. When the item reports that it was submitted, that line becomes the submitted
 * string with a check icon. Setters mark bits and request a rebind, and executeBindings reapplies
 * only the views whose masks match.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import presentation.timetable.ScheduleItem;
import garverix.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import adapters.TextBindingAdapter;

public final class TimetableEventItemBinding extends EventDetailsBinding4 {
    /**
     * The card layout id maps to slot 5, which no field keeps.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timetable_event_layout, 5);
    }

    public long mDirtyFlags;

    public TimetableEventItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 the card, 1 to 4 the texts and icon passed to the super constructor, and 5
        // the layout mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TimetableEventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[4]
        );
        this.mDirtyFlags = -1L;

        icon.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setStatus(TimetableEvent.EventData.AssignmentData status) {
        this.status = status;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Bit 4 is part of masks 13 and 12, so a new status re-runs the title text and start icon.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setEvent(TimetableEvent event) {
        this.event = event;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setTimetableItem(ScheduleItem.EventItem timetableItem) {
        this.timetableItem = timetableItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Take and clear the bits under the lock, so a change made during the pass waits for
            // the next one.
            mDirtyFlags = 0;
        }
        // Flag bits: 1 timetable item, 2 event, 4 status, 8 full rebind.
        final ScheduleItem.EventItem timetableItem = this.timetableItem;
        final TimetableEvent event = this.event;
        final TimetableEvent.EventData.AssignmentData status = this.status;

        int timetableItemColorCode = 0;
        String stringFormatted = null;
        String timetableItemAlert = null;
        String timetableItemStart = null;
        String eventTitle = null;
        boolean dataStatusNull1 = false;

        // Mask 9 (item or full rebind) takes the tint from colorCode (0 without an item) and
        // builds the subtitle as the due prefix, a space and item.start.
        if ((dirtyFlags & 9L) != 0) {
            if (timetableItem != null) {
                timetableItemStart = timetableItem.start;
                timetableItemColorCode = timetableItem.colorCode;
            }
            stringFormatted = subtitleText.getResources().getString(R.string.assessment_due_by_prefix) + " " + timetableItemStart;
        }

        if ((dirtyFlags & 10L) != 0) {
            if (event != null) {
                eventTitle = event.title;
            }
        }

        if ((dirtyFlags & 13L) != 0) {
            // Submitted requires a non-null item whose isSubmitted returns true; derived bit 32
            // marks submitted and 16 marks not submitted.
            dataStatusNull1 = timetableItem != null && timetableItem.isSubmitted();
            if ((dirtyFlags & 13L) != 0) {
                if (dataStatusNull1) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 12L) != 0) {
                if (dataStatusNull1) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
        }

        // The item's alert is read only when the item is not submitted.
        if ((dirtyFlags & 16L) != 0) {
            if (timetableItem != null) {
                timetableItemAlert = timetableItem.alert;
            }
        }

        if ((dirtyFlags & 13L) != 0) {
            // Example: a submitted item shows the submitted string with the check drawable. An
            // unsubmitted one shows its alert, and null is passed as the start drawable.
            if (dataStatusNull1) {
                timetableItemAlert = titleText.getResources().getString(R.string.assessment_status_submitted);
            }
        }

        Drawable iconAndroidGetDrawableTit = null;
        if ((dirtyFlags & 13L) != 0) {
            if (dataStatusNull1) {
                iconAndroidGetDrawableTit = AppCompatResources.getDrawable(titleText.getContext(), R.drawable.ic_round_check_filled);
            }
        }

        if ((dirtyFlags & 9L) != 0) {
            ViewBindingAdapter.setTint(icon, timetableItemColorCode);
            TextBindingAdapter.setText(subtitleText, stringFormatted);
        }
        if ((dirtyFlags & 13L) != 0) {
            // titleText receives the alert text or the submitted text.
            TextBindingAdapter.setText(titleText, timetableItemAlert);
        }
        if ((dirtyFlags & 13L) != 0) {
            ViewBindingAdapter.setDrawableStart(titleText, iconAndroidGetDrawableTit);
        }
        if ((dirtyFlags & 10L) != 0) {
            // The event title is shown in timeText.
            TextBindingAdapter.setText(timeText, eventTitle);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every view mask (9, 10, 13), so all views are reapplied.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here; inputs arrive through the three typed setters.
        return false;
    }
}
