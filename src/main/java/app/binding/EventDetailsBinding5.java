/*
 * Binds the exam event detail screen: a root ConstraintLayout holding an app bar include and an
 * inner layout with title, detail card, add-to-calendar and help-link includes. Setting the event
 * or the detail flags a bit and schedules a rebind. executeBindings turns the ExamDetail into
 * values for the included bindings, then runs each child's pending bindings in the same pass. Each
 * child is registered as contained, and invalidation, pending-work checks and the lifecycle owner
 * are passed down to the included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import timetable.detail.ExamDetail;
import garverix.ViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EventDetailsBinding5 extends TimetableToolbarBinding2 {

    /**
     * Slot 0 (the root) includes the app bar at slot 2, and slot 1 includes the title, detail
     * card, add-to-calendar and help-link layouts at slots 3–6. The overlap helper view takes slot
     * 7, making 8 slots in all.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
	static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, 
            new String[] {"item_event_details_appbar"},
            new int[] {2},
            new int[] {R.layout.item_event_details_appbar});
        includedLayouts.setIncludes(1,
            new String[] {"item_event_details_title", "item_exam_detail_card", "item_add_to_calendar", "item_exam_help_links"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.item_event_details_title,
                R.layout.item_exam_detail_card,
                R.layout.item_add_to_calendar,
                R.layout.item_exam_help_links});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.overlap_helper_view, 7);
    }

    /**
     * Bits 0x1–0x8 mark a change inside the body, title, footer and icon children, 0x10 the
     * detail, 0x20 the event and 0x40 a full rebind. 0x80 and 0x100 are set only inside
     * executeBindings, to record whether a reminder text was found.
     */
    public long dirtyFlags = -1;

    public final SummaryItemBinding helpLinksBinding;

    public EventDetailsBinding5(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
	private EventDetailsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TimetableEventDetailBinding) bindings[5], (BaseToolbarBinding) bindings[2], (EventDetailBinding2) bindings[4], (ConstraintLayout) bindings[0], null, (CounterBinding) bindings[3]);

        // setContainedBinding links each child to this binding so that the child's rebind requests
        // are routed through this one; the null checks skip a child whose slot came back null.
        if (this.iconView != null) {

            setContainedBinding(this.iconView);

        }

        if (this.titleView != null) {

            setContainedBinding(this.titleView);

        }

        if (this.bodyView != null) {

            setContainedBinding(this.bodyView);

        }

        this.container.setTag(null);

        ((ConstraintLayout) bindings[1]).setTag(null);
        // The help-links include is kept in this class rather than passed to the base class.
        this.helpLinksBinding = (SummaryItemBinding) bindings[6];
        if (this.helpLinksBinding != null) {
            setContainedBinding(this.helpLinksBinding);
        }

        if (this.footerView != null) {

            setContainedBinding(this.footerView);

        }

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setEvent(TimetableEvent event) {
        this.event = event;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
    @Override
    public final void setDetail(ExamDetail detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked only after this binding's own bits are clear, so pending work
        // anywhere in the tree makes this return true.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        if (bodyView.hasPendingBindings()) {
            return true;
        }
        if (iconView.hasPendingBindings()) {
            return true;
        }
        if (helpLinksBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the current bits rather than adding to them, then invalidates each child so
            // that the children also rebind fully on the next pass.
            dirtyFlags = 0x40L;
        }
        titleView.invalidateAll();
        footerView.invalidateAll();
        bodyView.invalidateAll();
        iconView.invalidateAll();
        helpLinksBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0–3 are the body, title, footer and icon children; a change reported for
        // any other id is ignored.
        switch (localFieldId) {
        case 0 :
            return setBodyView((EventDetailBinding2) object, fieldId);
        case 1 :
            return setTitleView((BaseToolbarBinding) object, fieldId);
        case 2 :
            return setFooterView((CounterBinding) object, fieldId);
        case 3 :
            return setIconView((TimetableEventDetailBinding) object, fieldId);
        }
        return false;
    }
    // A change of any field (id 0) of an included binding marks it dirty.
    private boolean setBodyView(EventDetailBinding2 bodyView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean setTitleView(BaseToolbarBinding titleView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean setFooterView(CounterBinding footerView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean setIconView(TimetableEventDetailBinding iconView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExamDetail detail = this.detail;
        TimetableEvent event = this.event;
        // 0x50 is the detail bit or the full-rebind bit. When either is set, every value derived
        // from the detail is recomputed and pushed, with nulls, zeros and false standing in when
        // detail is null.
        long detailDirty = dirtyFlags & 0x50L;
        String title = null;
        Function1<TimetableEvent, Unit> onCheckedChanged = null;
        int iconRes = 0;
        String label = null;
        int colourRes = 0;
        boolean hasReminder = false;
        String reminderText = null;

        if (detailDirty != 0) {
            if (detail != null) {
                title = detail.portraitTitle;
                onCheckedChanged = detail.reminderCallback;
                iconRes = detail.getAccentColourHexInt();
                reminderText = detail.reminderStateText;
                label = detail.subtitle;
                colourRes = detail.titleColourRes(title);
            }
            hasReminder = reminderText != null;
            // The branch bit records whether reminder text exists, so that the isHistoric check
            // below runs only in that case.
            if (hasReminder) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        // 0x60 is the event bit or the full-rebind bit; only the icon and body children receive
        // the event.
        long eventDirty = dirtyFlags & 0x60L;

        // The calendar row is shown only when there is a reminder text and the checked state is not visible.
        boolean notCheckedVisible = (dirtyFlags & 0x100L) != 0 ? !(detail != null ? detail.isHistoric : false) : false;
        boolean showCalendar = detailDirty != 0 ? (hasReminder ? notCheckedVisible : false) : false;

        if (detailDirty != 0) {
            // The same detail object is handed to the title, body and help-link children, and each
            // binds its own fields from it.
            ViewBindingAdapter.setVisible(this.iconView.getRoot(), showCalendar);
            this.iconView.setSubtitle(reminderText);
            this.iconView.setOnClick(onCheckedChanged);
            this.titleView.setModel(detail);
            this.bodyView.setDetail(detail);
            this.helpLinksBinding.setSummary(detail);
            this.footerView.setIconRes(iconRes);
            this.footerView.setTitle(label);
            this.footerView.setSubtitle(title);
            this.footerView.setColorRes(colourRes);
        }
        if (eventDirty != 0) {
            this.iconView.setEvent(event);
            this.bodyView.setEvent(event);
        }

        // Each child runs its bindings after receiving its values here, so a single pass updates
        // the whole screen.
        executeBindingsOn(this.titleView);
        executeBindingsOn(this.footerView);
        executeBindingsOn(this.bodyView);
        executeBindingsOn(this.iconView);
        executeBindingsOn(this.helpLinksBinding);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Every child gets the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
        this.bodyView.setLifecycleOwner(lifecycleOwner);
        this.iconView.setLifecycleOwner(lifecycleOwner);
        this.helpLinksBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
