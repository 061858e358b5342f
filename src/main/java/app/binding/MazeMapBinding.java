/*
 * Abstract data binding holding a class detail and a timetable event for a map view; it observes
 * no fields, and subclasses bind both values through the abstract setters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import timetable.detail.ClassDetail;

public abstract class MazeMapBinding extends ViewDataBinding {
  public ClassDetail detail;

  public TimetableEvent event;

  public MazeMapBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setEvent(TimetableEvent event);

  public abstract void setDetail(ClassDetail detail);
}
