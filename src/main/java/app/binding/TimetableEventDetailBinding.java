package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.functions.UnaryFunction;
import common.VoidResult;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

public abstract class TimetableEventDetailBinding extends LayoutBinding {

  public TimetableEvent event;

  public String subtitle;

  public UnaryFunction<TimetableEvent, VoidResult> onClick;

  public TimetableEventDetailBinding(Object component, View root) {
    super(component, root, 0);
  }

  public abstract void setEvent(TimetableEvent value);

  public abstract void setSubtitle(String value);

  public abstract void setOnClick(UnaryFunction<TimetableEvent, VoidResult> value);
}
