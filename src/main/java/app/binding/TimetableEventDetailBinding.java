/*
 * Abstract data-binding holder with no view fields, carrying an event, a subtitle and a click
 * callback; subclasses implement the setters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

public abstract class TimetableEventDetailBinding extends ViewDataBinding {

  public TimetableEvent event;

  public String subtitle;

  /**
   * Kotlin function that takes the event; its Unit result carries no value.
   */
  public Function1<TimetableEvent, Unit> onClick;

  public TimetableEventDetailBinding(Object component, View root) {
    super(component, root, 0);
  }

  public abstract void setEvent(TimetableEvent value);

  public abstract void setSubtitle(String value);

  public abstract void setOnClick(Function1<TimetableEvent, Unit> value);
}
