/*
 * Abstract data-binding holder for an event row with an icon and a metadata TextView, bound to a
 * TimetableEvent and a schedule session whose setters subclasses implement.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import presentation.timetable.ScheduleItem;

public abstract class TimetableEventBinding2 extends ViewDataBinding {

  public final AppCompatImageView iconView;

  public final TextView metadataView;

  public TimetableEvent event;

  public ScheduleItem.EventItem session;

  public TimetableEventBinding2(Object component, View root, AppCompatImageView iconView, TextView metadataView) {
    // No local field slots, so this base tracks no observable data.
    super(component, root, 0);
    this.iconView = iconView;
    this.metadataView = metadataView;
  }

  public abstract void setEvent(TimetableEvent event);

  public abstract void setSession(ScheduleItem.EventItem session);
}
