/*
 * Concrete data binding for the timetable event details screen, which nests a title section, an
 * assessment card and an add-to-calendar row as included bindings. setEvent and setDetailsState
 * store their value, set one dirty bit and request a rebind. executeBindings reads and clears the
 * bits under the lock, then pushes only the changed values into the nested bindings and the
 * toolbar. Each nested binding is also invalidated, given the lifecycle owner and executed along
 * with this one, so they rebind as a unit.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import timetable.detail.AssessmentDetail;
import garverix.ViewBindingAdapter;

public final class EventDetailsBinding2
extends EventDetailsBinding {
    /**
     * Include table for six view slots: slot 1 receives the title layout at index 3, and slot 2
     * receives the assessment card at 4 and the calendar row at 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    /**
     * Pending-change bits: 0x8 details state, 0x10 event and 0x20 full invalidation, while 0x40
     * and 0x80 record no reminder text or reminder text during a pass; onFieldChange sets 1, 2 and
     * 4.
     */
    public long mDirtyFlags = -1L;
    public final TimetableEventDetailBinding addToCalendarBinding;

    static {
        sIncludes.setIncludes(1, new String[]{"item_event_details_title"}, new int[]{3}, new int[]{R.layout.item_event_details_title});
        sIncludes.setIncludes(2, new String[]{"item_assessment_detail_card", "item_add_to_calendar"}, new int[]{4, 5}, new int[]{R.layout.item_assessment_detail_card, R.layout.item_add_to_calendar});
    }

    public EventDetailsBinding2(DataBindingComponent bindingComponent, View view) {
        // Maps the view tree into six slots using the include table, then passes the array to the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, null));
    }

    private EventDetailsBinding2(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // Slot 0 is the ConstraintLayout root, 1 the toolbar, 3 the included title section and 4
        // the included assessment card; slot 2 is the inner container and slot 5 the calendar row
        // kept here.
        super(bindingComponent, view, null, (TimetableEventDetailBinding2)objectArray[4], (ConstraintLayout)objectArray[0], (MaterialToolbar)objectArray[1], (CounterBinding)objectArray[3]);
        ViewDataBinding viewDataBinding = this.assessmentCard;
        // Registering a nested binding as contained makes its rebinds run through this binding;
        // the null check covers a slot that mapping left empty.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        // Clearing these tags removes the layout markers that mapBindings used to find the views.
        this.root.setTag(null);
        ((ConstraintLayout)objectArray[2]).setTag(null);
        this.addToCalendarBinding = (TimetableEventDetailBinding)objectArray[5];
        if (this.addToCalendarBinding != null) {
            setContainedBinding(this.addToCalendarBinding);
        }
        this.toolbar.setTag(null);
        viewDataBinding = this.titleSection;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        // Storing this binding on the root view lets a later data binding lookup on that view
        // return it.
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first bind.
        this.invalidateAll();
    }

    @Override
    public final void setEvent(TimetableEvent timetableEvent) {
        this.event = timetableEvent;
        synchronized (this) {
            // Only the event bit is set, so the next pass reruns just the event-dependent setters.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final void setDetailsState(AssessmentDetail assessmentDetail) {
        this.detailsState = assessmentDetail;
        synchronized (this) {
            // Only the details bit is set, so the next pass reruns just the details-derived
            // setters.
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(53);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs meanwhile leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AssessmentDetail assessmentDetail = this.detailsState;
        TimetableEvent timetableEvent = this.event;
        // Mask 0x28 matches the details bit or the full-invalidation bit; either one recomputes
        // every details-derived value.
        long detailsFlags = dirtyFlags & 0x28L;
        String reminderStateText = null;
        String landscapeTitle = null;
        Function1<TimetableEvent, Unit> reminderCallback = null;
        int accentColour = 0;
        boolean hasReminderText = false;
        if (detailsFlags != 0L) {
            // With a null detail state everything stays at its default: null texts, no callback
            // and accent colour 0.
            if (assessmentDetail != null) {
                landscapeTitle = assessmentDetail.landscapeTitle;
                reminderCallback = assessmentDetail.reminderCallback;
                accentColour = assessmentDetail.getAccentColourHexInt();
                reminderStateText = assessmentDetail.reminderStateText;
            }
            hasReminderText = reminderStateText != null;
            // The branch is recorded in the local flags so that the historic check below runs only
            // when reminder text exists.
            if (hasReminderText) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        long eventFlags = dirtyFlags & 0x30L;
        // Example: a detail with non-null reminder text and isHistoric false sets 0x80, gives
        // notHistoric true and so showReminder true; isHistoric true gives false and hides the
        // row.
        boolean notHistoric = (dirtyFlags & 0x80L) != 0L ? !(assessmentDetail != null ? assessmentDetail.isHistoric : false) : false;
        long bindFlags = dirtyFlags & 0x28L;
        // The add-to-calendar row shows only with reminder text on an assessment that is not historic
        boolean showReminder = bindFlags != 0L ? (hasReminderText ? notHistoric : false) : false;
        // Mask 0x30 matches the event bit or the full-invalidation bit, so the event reaches both
        // nested bindings on the first pass and on each setEvent.
        if (eventFlags != 0L) {
            this.assessmentCard.setTimetableEvent(timetableEvent);
            this.addToCalendarBinding.setEvent(timetableEvent);
        }
        // These setters also run with a null detail, which passes false visibility, null
        // subtitles, a null callback and accent 0.
        if (bindFlags != 0L) {
            this.assessmentCard.setAssessment(assessmentDetail);
            ViewBindingAdapter.setVisible(this.addToCalendarBinding.getRoot(), showReminder);
            this.addToCalendarBinding.setSubtitle(reminderStateText);
            this.addToCalendarBinding.setOnClick(reminderCallback);
            ViewBindingAdapter.setAccentColour(this.toolbar, accentColour);
            this.titleSection.setSubtitle(landscapeTitle);
        }
        // Nested bindings are executed after their setters, so they apply the values pushed above
        // in the same pass.
        executeBindingsOn(this.titleSection);
        executeBindingsOn(this.assessmentCard);
        executeBindingsOn(this.addToCalendarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or any of its three nested bindings
        // does.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleSection.hasPendingBindings()) {
            return true;
        }
        if (this.assessmentCard.hasPendingBindings()) {
            return true;
        }
        if (this.addToCalendarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x20 alone falls inside every mask in executeBindings, so
            // this one bit forces a full rebind.
            this.mDirtyFlags = 0x20L;
        }
        this.titleSection.invalidateAll();
        this.assessmentCard.invalidateAll();
        this.addToCalendarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0, 1 and 2 set bits 1, 2 and 4 only when the whole observable changed
        // (field id 0); any other pair is ignored and returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed down so LiveData that nested bindings observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleSection.setLifecycleOwner(lifecycleOwner);
        this.assessmentCard.setLifecycleOwner(lifecycleOwner);
        this.addToCalendarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so generic setVariable calls have no effect; values arrive
        // only through the typed setters.
        return false;
    }
}
