/*
 * Abstract binding for an assessment detail block. It holds six text views, three divider views
 * and an assessment variable, and subclasses implement the setters for an assessment and a
 * timetable event.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import timetable.detail.AssessmentDetail;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

public abstract class TimetableEventDetailBinding2 extends ViewDataBinding {
  /**
   * Stored by the subclass setter and read when bindings run.
   */
  public AssessmentDetail assessment;

  public final TextView titleText;

  public final TextView deadlineText;

  public final TextView weightText;

  public final TextView submissionText;

  public final TextView statusText;

  public final TextView gradeText;

  public final View topDivider;

  public final View middleDivider;

  public final View bottomDivider;

  public TimetableEventDetailBinding2(Object _bindingComponent, View _root,
      TextView titleText, TextView deadlineText, TextView weightText,
      TextView submissionText, TextView statusText, TextView gradeText, View topDivider,
      View middleDivider, View bottomDivider) {
    // Zero local observable fields are registered with the base class.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.deadlineText = deadlineText;
    this.weightText = weightText;
    this.submissionText = submissionText;
    this.statusText = statusText;
    this.gradeText = gradeText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setTimetableEvent(TimetableEvent timetableEvent);

  public abstract void setAssessment(AssessmentDetail assessment);
}
