/*
 * Abstract binding for a timetable event row with an icon and title, subtitle and time texts. It
 * carries the event, its quiz data and the schedule item state as variables that a subclass
 * renders. No observable-field slots are reserved, so the three setters are the only way new
 * values reach the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import presentation.timetable.ScheduleItem;

public abstract class TimetableEventItemBinding4 extends ViewDataBinding {
    public static final int defaultFlag;
    public final AppCompatImageView iconView;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public TimetableEvent event;
    public TimetableEvent.EventData.QuizData eventState;
    public ScheduleItem.EventItem itemState;

    static {
        defaultFlag = 0;
    }

    public TimetableEventItemBinding4(Object o, final View view, final AppCompatImageView iconView, final TextView titleText, final TextView subtitleText, final TextView timeText) {
        // The 0 passed here is the count of observable-field slots, so no observable is watched by
        // this binding.
        super(o, view, 0);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    public abstract void setEvent(final TimetableEvent p0);

    public abstract void setItemState(final ScheduleItem.EventItem p0);

    public abstract void setEventState(final TimetableEvent.EventData.QuizData p0);
}
