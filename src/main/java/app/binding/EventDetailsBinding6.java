/*
 * Binds a timetable event and its exam detail to a screen built from a toolbar, a container and
 * four included child bindings. setEvent and setDetail set dirty bits and request a rebind.
 * executeBindings then pushes the relevant values into the children and runs each child's own
 * bindings in the same pass. Changes inside a child arrive through onFieldChange, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner all forward to the four children so they
 * stay in step with this binding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

import timetable.detail.ExamDetail;
import garverix.ViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EventDetailsBinding6 extends TimetableToolbarBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final SummaryItemBinding includedEventDetails;
    // Bit set of the bindings that still have to be applied.
    public long mDirtyFlags;

    static {
        // Seven bound positions: the root container at 0, the toolbar at 1, a second constraint
        // layout at 2, and the included layouts at 3 to 6.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includes;
        // Position 1 holds one include, the event details title layout, bound at position 3.
        includes.setIncludes(1, new String[]{"item_event_details_title"}, new int[]{3}, new int[]{edu.fendatix.monashmobile.R.layout.item_event_details_title});
        // Position 2 holds the exam detail card at 4, add-to-calendar at 5 and help links at 6.
        includes.setIncludes(2, new String[]{"item_exam_detail_card", "item_add_to_calendar", "item_exam_help_links"}, new int[]{4, 5, 6}, new int[]{edu.fendatix.monashmobile.R.layout.item_exam_detail_card, edu.fendatix.monashmobile.R.layout.item_add_to_calendar, edu.fendatix.monashmobile.R.layout.item_exam_help_links});
    }

    public EventDetailsBinding6(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, null));
    }

    private EventDetailsBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The included bindings become fields: position 5 as iconView, 4 as bodyView and 3 as
        // footerView, next to the root container and the toolbar.
        super(bindingComponent, view, (TimetableEventDetailBinding) bindings[5], null, (EventDetailBinding2) bindings[4], (ConstraintLayout) bindings[0], (MaterialToolbar) bindings[1], (CounterBinding) bindings[3]);
        this.mDirtyFlags = -1L;
        TimetableEventDetailBinding avatarView = this.iconView;
        // setContainedBinding ties the child to this binding so its rebinding follows this one; it
        // is skipped when the include was not found.
        if (avatarView != null) {
            setContainedBinding(avatarView);
        }
        EventDetailBinding2 eventDetailBinding = this.bodyView;
        if (eventDetailBinding != null) {
            setContainedBinding(eventDetailBinding);
        }
        // Clears the binding tags on the root container and on the constraint layout at position
        // 2, which is not kept in a field.
        this.container.setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        SummaryItemBinding summaryItemBinding = (SummaryItemBinding) bindings[6];
        this.includedEventDetails = summaryItemBinding;
        if (summaryItemBinding != null) {
            setContainedBinding(summaryItemBinding);
        }
        this.toolbar.setTag(null);
        CounterBinding footerView = this.footerView;
        if (footerView != null) {
            setContainedBinding(footerView);
        }
        view.setTag(edu.fendatix.monashmobile.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.binding.TimetableToolbarBinding2
    public final void setEvent(TimetableEvent timetableEvent) {
        this.event = timetableEvent;
        synchronized (this) {
            // Bit 32 marks the event; executeBindings reads it through mask 96, which also
            // includes the full-refresh bit 64.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override // app.binding.TimetableToolbarBinding2
    public final void setDetail(ExamDetail examDetail) {
        this.detail = examDetail;
        synchronized (this) {
            // Bit 16 marks the detail; mask 80 covers it together with bit 64.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean hasReminderState;
        Function1<TimetableEvent, Unit> reminderCallback;
        String landscapeTitle;
        String subtitle;
        long dirtyFlags;
        int accentColour;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExamDetail examDetail = this.detail;
        TimetableEvent timetableEvent = this.event;
        // 80 is 16 plus 64, so the detail-dependent views update when the detail changed or on a
        // full refresh.
        long detailFlags = dirtyFlags & 80;
        String reminderStateText = null;
        Function1<TimetableEvent, Unit> onReminderClick = null;
        if (detailFlags != 0) {
            if (examDetail != null) {
                landscapeTitle = examDetail.landscapeTitle;
                reminderCallback = examDetail.reminderCallback;
                accentColour = examDetail.getAccentColourHexInt();
                reminderStateText = examDetail.reminderStateText;
                subtitle = examDetail.subtitle;
            } else {
                accentColour = 0;
                reminderCallback = null;
                landscapeTitle = null;
                subtitle = null;
            }
            // The reminder row is considered only when the detail has reminder state text.
            hasReminderState = reminderStateText != null;
            if (detailFlags != 0) {
                if (hasReminderState) {
                    // Bit 256 records that reminder text exists and 128 that it does not; only 256
                    // leads to reading the historic flag below.
                    dirtyFlags |= 256;
                    onReminderClick = reminderCallback;
                } else {
                    dirtyFlags |= 128;
                    onReminderClick = reminderCallback;
                }
            } else {
                onReminderClick = reminderCallback;
            }
        } else {
            landscapeTitle = null;
            subtitle = null;
            accentColour = 0;
            hasReminderState = false;
        }
        long eventFlags = dirtyFlags & 96;
        // With no detail, the event counts as not historic.
        boolean notHistoric = (dirtyFlags & 256) != 0 ? !(examDetail != null ? examDetail.isHistoric : false) : false;
        // The add-to-calendar row shows only when reminder text exists and the detail is not
        // historic. For example, text present with historic false gives visible; text present with
        // historic true, or null text, gives hidden.
        boolean reminderVisible = (dirtyFlags & 80) != 0 ? hasReminderState ? notHistoric : false : false;
        if ((dirtyFlags & 80) != 0) {
            ViewBindingAdapter.setVisible(this.iconView.getRoot(), reminderVisible);
            this.iconView.setSubtitle(reminderStateText);
            this.iconView.setOnClick(onReminderClick);
            // The same detail goes to the body card and the help links binding. The toolbar takes
            // its accent colour, and the footer shows the subtitle as its title and the landscape
            // title as its subtitle.
            this.bodyView.setDetail(examDetail);
            this.includedEventDetails.setSummary(examDetail);
            ViewBindingAdapter.setAccentColor(this.toolbar, accentColour);
            this.footerView.setTitle(subtitle);
            this.footerView.setSubtitle(landscapeTitle);
        }
        if (eventFlags != 0) {
            // Only the add-to-calendar and body bindings take the event.
            this.iconView.setEvent(timetableEvent);
            this.bodyView.setEvent(timetableEvent);
        }
        // Children run after their variables are set, so new values reach their views in this same
        // pass; these calls happen on every pass, including when only a child's bits were dirty.
        executeBindingsOn(this.footerView);
        executeBindingsOn(this.bodyView);
        executeBindingsOn(this.iconView);
        executeBindingsOn(this.includedEventDetails);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in any child counts as pending for this binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        if (this.bodyView.hasPendingBindings()) {
            return true;
        }
        if (this.iconView.hasPendingBindings()) {
            return true;
        }
        if (this.includedEventDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 64 rather than ORing it, then marks every child for a full rebind before
            // scheduling this one.
            this.mDirtyFlags = 64L;
        }
        this.footerView.invalidateAll();
        this.bodyView.invalidateAll();
        this.iconView.invalidateAll();
        this.includedEventDetails.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are cast to EventDetailBinding2, BaseToolbarBinding, CounterBinding and
        // TimetableEventDetailBinding and set bits 1, 2, 4 and 8. Only fieldId 0, meaning any
        // change, counts, and returning true makes the framework rebind. Bits 1 to 8 are outside
        // the masks executeBindings tests, so such a pass only reruns the children.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    TimetableEventDetailBinding avatarView = (TimetableEventDetailBinding) object;
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                CounterBinding footerView = (CounterBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            BaseToolbarBinding titleView = (BaseToolbarBinding) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        EventDetailBinding2 eventDetailBinding = (EventDetailBinding2) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Children get the same lifecycle owner, so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
        this.bodyView.setLifecycleOwner(lifecycleOwner);
        this.iconView.setLifecycleOwner(lifecycleOwner);
        this.includedEventDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id; use setEvent and setDetail.
        return false;
    }
}
