/*
 * Abstract data binding for the event details screen, exposing the included app bar, assessment
 * card and title section bindings, the root and toolbar views, and the event and details-state
 * variables that a generated subclass binds. The bind helper attaches an existing view through the
 * default component and casts the result, so the view must come from the assessment detail layout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import timetable.detail.AssessmentDetail;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class EventDetailsBinding extends ViewDataBinding {
  public static final int LAYOUT_ID = 0;
  public final BaseToolbarBinding appBar;

  public final TimetableEventDetailBinding2 assessmentCard;

  public final ConstraintLayout root;

  public final MaterialToolbar toolbar;

  public final CounterBinding titleSection;

  public AssessmentDetail detailsState;

  public TimetableEvent event;

  public EventDetailsBinding(Object _bindingComponent, View _root, BaseToolbarBinding appBar,
      TimetableEventDetailBinding2 assessmentCard, ConstraintLayout root, MaterialToolbar toolbar,
      CounterBinding titleSection) {
    // Three observable local fields, one for each of the included bindings whose changes are
    // tracked.
    super(_bindingComponent, _root, 3);
    this.appBar = appBar;
    this.assessmentCard = assessmentCard;
    this.root = root;
    this.toolbar = toolbar;
    this.titleSection = titleSection;
  }

  public abstract void setEvent(TimetableEvent event);

  public abstract void setDetailsState(AssessmentDetail detailsState);

  public static EventDetailsBinding bind(View view) {
    return (EventDetailsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_assessment_detail);
  }
}
