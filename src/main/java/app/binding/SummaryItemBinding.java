/*
 * Abstract binding for one summary row with a title text view and a value text view, plus an exam
 * detail variable that a subclass sets through setSummary.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import timetable.detail.ExamDetail;

public abstract class SummaryItemBinding extends ViewDataBinding {
  public ExamDetail summary;

  public final TextView titleText;

  public final TextView valueText;

  public SummaryItemBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setSummary(ExamDetail summary);
}
