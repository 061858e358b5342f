/*
 * Declares the views of a timetable event row (an icon plus title, location, details and time
 * texts) and the item and event variables, leaving their setters to a subclass. Zero observed
 * fields are passed to the base.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

import presentation.timetable.ScheduleItem;

public abstract class TimetableEventItemBinding3 extends ViewDataBinding {

    public static final int __DEFAULT_FLAGS;

    static {
        __DEFAULT_FLAGS = 0;
    }

    public final AppCompatImageView icon;
    public final TextView title;
    public final TextView location;
    public final TextView details;
    public final TextView time;
    /**
     * These are plain fields, not observed ones: a new value reaches the views only through the
     * subclass setters, which mark the binding dirty.
     */
    public ScheduleItem.EventItem item;
    public TimetableEvent event;

    public TimetableEventItemBinding3(Object obj, View view, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.icon = appCompatImageView;
        this.title = textView;
        this.location = textView2;
        this.details = textView3;
        this.time = textView4;
    }

    public abstract void onEventCleared();

    public abstract void setEvent(TimetableEvent timetableEvent);

    public abstract void setItem(ScheduleItem.EventItem scheduleItem);
}
