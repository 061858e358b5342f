/*
 * Declares the views and variables for a timetable event row: an icon, title, subtitle and time
 * texts, plus the event, its assignment status and its schedule item. Subclasses implement the
 * three setters and fill the fields. Zero observable local fields are passed to ViewDataBinding,
 * so values reach the views only through the setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

import presentation.timetable.ScheduleItem;

public abstract class EventDetailsBinding4 extends ViewDataBinding {
  public static final int NO_ID;
  public TimetableEvent event;
  public TimetableEvent.EventData.AssignmentData status;
  public ScheduleItem.EventItem timetableItem;
  public final AppCompatImageView icon;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView timeText;

  static {
    NO_ID = 0;
  }

  public EventDetailsBinding4(Object component, View root, AppCompatImageView icon,
      TextView titleText, TextView subtitleText,
      TextView timeText) {
    super(component, root, 0);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  public abstract void setStatus(TimetableEvent.EventData.AssignmentData status);

  public abstract void setEvent(TimetableEvent event);

  public abstract void setTimetableItem(ScheduleItem.EventItem detail);
}
