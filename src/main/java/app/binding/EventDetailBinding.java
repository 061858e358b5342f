/*
 * Binds a timetable event and its ClassDetail to a detail card layout that includes a map binding
 * (mazemap). The setters store a value, OR a bit into dirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and rewrites only the views
 * each bit governs. Bit 1 marks a change in the child map binding, 2 the event, 4 the detail and 8
 * a full invalidation, while bits 0x10 to 0x80 are derived during a pass to choose the location
 * text. The Callback and ClickListener objects route visibility queries and taps back into
 * onCallback and onClick by integer id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import callback.Callback;
import callback.ClickListener;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import timetable.detail.ClassDetail;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import garverix.ViewBindingAdapter;
import adapters.TextBindingAdapter;
import garverix.ViewAdapters;

public final class EventDetailBinding extends TimetableEventBinding implements Callback.Listener, ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Created with id 2, so onCallback answers it with the DESCRIPTION visibility kept in the
     * detail's saved state.
     */
    public final Callback descriptionCallback;
    /**
     * Created with id 4, so onCallback answers it with whether the detail has both a location and
     * a destination POI id.
     */
    public final Callback detailCallback;
    /**
     * Created with id 3; onClick ignores the id and forwards every tap to the detail's
     * mazeMapsCallback.
     */
    public final ClickListener eventClickListener;
    /**
     * Created with id 1, answered with the STAFF visibility from the saved state.
     */
    public final Callback staffCallback;
    // the class's date and time rows
    public final TextView dateView;
    public final TextView timeView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 8 before the
     * first pass; it is read and written only under synchronized(this).
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included map binding; only fieldId 0, a change of the whole child, marks
        // bit 1, and returning true makes the framework schedule a rebind.
        if (localFieldId == 0) {
            MazeMapBinding mazeMapBinding = (MazeMapBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final void setEvent(TimetableEvent event) {
        this.event = event;
        synchronized (this) {
            // Bit 2 only drives mazemap.setEvent in executeBindings; none of the text views read
            // the event.
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void setEventDetail(ClassDetail eventDetail) {
        this.eventDetail = eventDetail;
        synchronized (this) {
            // Bit 4 reruns every text, visibility and map-detail update, since all of them are
            // derived from ClassDetail.
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final Boolean onCallback(int field) {
        // Cases 1 and 2 read per-field visibility from the detail's savedState, and every handled
        // case answers false while no detail is set.
        switch (field) {
            case 1: {
                ClassDetail eventDetail = this.eventDetail;
                boolean hasDetail = eventDetail != null;

                if (hasDetail) {
                    return eventDetail.savedState.isVisible(ClassDetail.ClassField.STAFF);
                }

                return false;
            }
            case 2: {
                ClassDetail eventDetail = this.eventDetail;
                boolean hasDetail = eventDetail != null;

                if (hasDetail) {
                    return eventDetail.savedState.isVisible(ClassDetail.ClassField.DESCRIPTION);
                }

                return false;
            }
            default: {
                // Only id 4 is handled here; any other id yields null rather than false.
                if (field != 4) {
                    return null;
                }

                ClassDetail classDetail = this.eventDetail;
                if (classDetail != null) {
                    boolean hasMapLocation = true;
                    // True only when both location and destinationPoiId are present; for example,
                    // a room with no POI id gives false.
                    if (classDetail.location == null || classDetail.destinationPoiId == null) hasMapLocation = false;

                    return hasMapLocation;
                }

                return false;
            }
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Both fields are read at tap time, so the callback sees the latest values; nothing
        // happens if the detail or its mazeMapsCallback is null, while a null event is still
        // passed through.
        ClassDetail eventDetail = this.eventDetail;
        TimetableEvent event = this.event;

        boolean hasCallback = eventDetail != null;
        if (hasCallback) {
            Function3<TimetableEvent, ClassDetail, View, Unit> mapsCallback = eventDetail.mazeMapsCallback;

            hasCallback = mapsCallback != null;
            if (hasCallback) {
                mapsCallback.invoke(event, eventDetail, view);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Because the bits are taken and zeroed under the lock, a setter that fires during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TimetableEvent event = this.event;
        ClassDetail eventDetail = this.eventDetail;

        // 0xc means the event detail (4) or a full invalidation (8); either one recomputes all
        // detail-derived values, otherwise they stay null or false and the views below are left
        // untouched.
        long detailFlags = flags & 0xcL;
        String staffText;
        String locationText;
        String titleText;
        String subtitleText;
        String descriptionText;
        boolean hasStaff;
        boolean hasLocation;
        boolean noLocation;
        boolean hasDescription;

        if (detailFlags != 0L) {
            if (eventDetail != null) {
                staffText = eventDetail.staff;
                locationText = eventDetail.location;
                titleText = eventDetail.portraitTitle;
                subtitleText = eventDetail.subtitle;
                descriptionText = eventDetail.description;
            } else {
                descriptionText = null;
                locationText = null;
                titleText = null;
                subtitleText = null;
                staffText = null;
            }

            hasStaff = staffText != null;
            hasLocation = locationText != null;
            noLocation = locationText == null;
            hasDescription = descriptionText != null;

            if (detailFlags != 0L) {
                // 0x80 records that a real location exists and 0x40 that it is missing; 0x40 is
                // what later lets the fallback text become visible.
                if (hasLocation) {
                    flags |= 0x80L;
                } else {
                    flags |= 0x40L;
                }
            }

            if ((flags & 0xcL) != 0L) {
                // 0x20 marks a missing location and 0x10 a present one; with 0x40 these decide
                // whether the fallback has to be read at all.
                flags |= noLocation ? 32L : 16L;
            }
        } else {
            descriptionText = null;
            hasStaff = false;
            hasDescription = false;
            locationText = null;
            titleText = null;
            subtitleText = null;
            staffText = null;
            hasLocation = false;
            noLocation = false;
        }

        // Without a location the fallback text is shown, if there is one
        String shownLocation;
        boolean locationVisible;
        // Reached only when the location is null; for example, virtualDeliveryMethod "Online"
        // gives shownLocation "Online" and locationVisible true, while both null leaves the row
        // hidden.
        if ((flags & 0x60L) != 0L) {
            if (eventDetail != null) {
                shownLocation = eventDetail.virtualDeliveryMethod;
            } else {
                shownLocation = null;
            }
            locationVisible = (0x40L & flags) != 0L && shownLocation != null;
        } else {
            shownLocation = null;
            locationVisible = false;
        }

        long bindFlags = 0xcL & flags;
        if (bindFlags != 0L) {
            // A real location overrides the fallback: location "B12" gives shownLocation "B12" and
            // locationVisible true whatever virtualDeliveryMethod holds.
            if (!noLocation) {
                shownLocation = locationText;
            }
            if (hasLocation) {
                locationVisible = true;
            }
        } else {
            shownLocation = null;
            locationVisible = false;
        }

        // Texts and visibility
        if (bindFlags != 0L) {
            TextBindingAdapter.setText(this.title, titleText);
            TextBindingAdapter.setText(this.time, descriptionText);
            // time and location share hasDescription, teacher and room share locationVisible, and
            // week and capacity share hasStaff, so each pair is shown or hidden together.
            ViewAdapters.setVisible(this.time, hasDescription);
            ViewAdapters.setVisible(this.location, hasDescription);
            TextBindingAdapter.setText(this.teacher, shownLocation);
            ViewBindingAdapter.setVisible(this.teacher, locationVisible);
            ViewBindingAdapter.setVisible(this.room, locationVisible);
            TextBindingAdapter.setText(this.week, staffText);
            ViewBindingAdapter.setVisible(this.week, hasStaff);
            ViewBindingAdapter.setVisible(this.capacity, hasStaff);
            TextBindingAdapter.setText(this.note, subtitleText);
            // dateView and timeView are this class's own fields; the other views come from
            // TimetableEventBinding.
            TextBindingAdapter.setText(this.dateView, eventDetail != null ? eventDetail.date : null);
            TextBindingAdapter.setText(this.timeView, eventDetail != null ? eventDetail.time : null);
            // The child binding receives the detail, including null, on every detail pass.
            this.mazemap.setDetail(eventDetail);
        }

        // Tap listeners
        if ((8L & flags) != 0L) {
            ViewAdapters.setClickHandler(this.divider, this.descriptionCallback);
            ViewBindingAdapter.setDetailClickListener(this.divider1, this.staffCallback);
            this.teacher.setOnClickListener(this.eventClickListener);
            ViewAdapters.setClickHandler(this.indicator, this.detailCallback);
        }

        // 0xa means an event change (2) or a full invalidation (8), either of which pushes the
        // event into the map binding.
        if ((flags & 0xaL) != 0L) {
            this.mazemap.setEvent(event);
        }

        // Child binding
        executeBindingsOn(this.mazemap);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has dirty bits or the included map binding has pending work
            // of its own.
            if (this.dirtyFlags != 0L) return true;
        }

        if (this.mazemap.hasPendingBindings()) return true;

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask used in executeBindings (0xc, 8, 0xa) includes
            // bit 8, so that one bit covers every view.
            this.dirtyFlags = 8L;
        }

        this.mazemap.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the included map binding observes with the same lifecycle.
        this.mazemap.setLifecycleOwner(owner);
    }

    static {
        // Slot 1, the container, includes item_map_view, whose binding is stored at index 13 of
        // the mapped array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        INCLUDES.setIncludes(1, new String[]{ "item_map_view"}, new int[]{ 13}, new int[]{ R.layout.item_map_view });
        // Views with ids but no binding expressions are placed in slots 14 to 20 of the
        // mapBindings array.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.detail_card, 14);
        VIEW_ID_MAP.put(R.id.event_date_label, 15);
        VIEW_ID_MAP.put(R.id.event_details_date_divider, 16);
        VIEW_ID_MAP.put(R.id.event_time_label, 17);
        VIEW_ID_MAP.put(R.id.event_details_time_divider, 18);
        VIEW_ID_MAP.put(R.id.date, 19);
        VIEW_ID_MAP.put(R.id.time, 20);
    }

    public EventDetailBinding(DataBindingComponent params, View root) {
        // mapBindings walks the inflated tree once into 21 slots, indexed by binding tags and
        // VIEW_ID_MAP.
        this(params, root, mapBindings(params, root, 21, INCLUDES, VIEW_ID_MAP));
    }

    private EventDetailBinding(DataBindingComponent params, View root, Object[] bindings) {
        // Slots 1 to 13 feed TimetableEventBinding's view fields in its constructor order; slot 0
        // is the root ConstraintLayout.
        super(params, root, (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[8],
                (TextView) bindings[7], (View) bindings[9], (View) bindings[6], (TextView) bindings[11],
                (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3],
                (View) bindings[12], (MazeMapBinding) bindings[13]);
        MaterialCardView detailCard = (MaterialCardView) bindings[14];
        TextView dateLabel = (TextView) bindings[15];
        View dateDivider = (View) bindings[16];
        View timeDivider = (View) bindings[18];
        TextView timeLabel = (TextView) bindings[17];
        this.dateView = (TextView) bindings[19];
        this.timeView = (TextView) bindings[20];

        // Clears the binding tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.title.setTag(null);
        this.time.setTag(null);
        this.location.setTag(null);
        this.divider.setTag(null);
        this.divider1.setTag(null);
        this.teacher.setTag(null);
        this.room.setTag(null);
        this.week.setTag(null);
        this.capacity.setTag(null);
        this.note.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.indicator.setTag(null);

        // Registers the map binding as contained, so its rebind requests go through this binding.
        setContainedBinding(this.mazemap);

        // Lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(R.id.dataBinding, this);

        // These ids must match the case labels in onCallback, and 3 reaches onClick.
        this.staffCallback = new Callback(this, 1);
        this.eventClickListener = new ClickListener(this, 3);
        this.detailCallback = new Callback(this, 4);
        this.descriptionCallback = new Callback(this, 2);
        // Schedules the first full pass with bit 8.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because event and eventDetail are set only through their
        // typed setters.
        return false;
    }
}
