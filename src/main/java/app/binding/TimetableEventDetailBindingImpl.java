/*
 * Binds an assessment detail onto six text views and three divider views, and answers two
 * visibility queries through onCallback. setAssessment sets bit 0x2 and invalidateAll sets 0x4.
 * executeBindings writes the texts, colour and visibilities when either bit is set, and attaches
 * the two callbacks only on a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import timetable.detail.AssessmentDetail;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import callback.Callback;
import garverix.ViewBindingAdapter;
import adapters.TextBindingAdapter;

public final class TimetableEventDetailBindingImpl extends TimetableEventDetailBinding2 implements Callback.Listener {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // These views are found by id rather than by binding tag, at indices 10 to 12.
    VIEW_IDS.put(R.id.detail_card, 10);
    VIEW_IDS.put(R.id.detail_rows, 11);
    VIEW_IDS.put(R.id.event_deadline_label, 12);
  }

  /**
   * 0x2 marks a new assessment and 0x4 a full refresh. The constructor replaces the all-ones start
   * value with 0x4.
   */
  public long mDirtyFlags = -1L;

  public final Callback submitListener;

  public final Callback detailListener;

  public TimetableEventDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
  }

  // Receives the views mapped once before the superclass constructor runs.
  private TimetableEventDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (View) bindings[3], (View) bindings[9], (View) bindings[6]);
    final MaterialCardView detailCard = (MaterialCardView) bindings[10];
    final ConstraintLayout detailRows = (ConstraintLayout) bindings[11];
    final TextView deadlineLabel = (TextView) bindings[12];
    this.titleText.setTag(null);
    this.deadlineText.setTag(null);
    this.weightText.setTag(null);
    this.submissionText.setTag(null);
    this.statusText.setTag(null);
    this.gradeText.setTag(null);
    this.topDivider.setTag(null);
    this.middleDivider.setTag(null);
    this.bottomDivider.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The ids given here are what onCallback receives: 2 asks about submission attempts and 1
    // about weight.
    submitListener = new Callback(this, 2);
    detailListener = new Callback(this, 1);
    invalidateAll();
  }

  @Override
  public final void setAssessment(AssessmentDetail model) {
    this.assessment = model;
    synchronized (this) {
        this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(53);
    requestRebind();
  }

  @Override
  public final Boolean onCallback(int uuid) {
    // Unknown ids return null, and a null assessment answers false.
    if (uuid != 1) {
      if (uuid != 2) {
        return null;
      }
      final AssessmentDetail assessment = this.assessment;
      // Answers whether the submission attempts field is visible in the assessment's saved state.
      return assessment != null ? assessment.savedState.isVisible(AssessmentDetail.AssessmentField.SUBMISSION_ATTEMPTS) : false;
    }
    final AssessmentDetail assessment = this.assessment;
    return assessment != null ? assessment.savedState.isVisible(AssessmentDetail.AssessmentField.WEIGHT) : false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final AssessmentDetail assessment = this.assessment;
    // 0x6 is a new assessment or a full refresh.
    long assessmentFlags = 0x6L & dirtyFlags;
    String deadline = null;
    boolean deadlineNotNull = false;
    String status;
    String weight;
    String deadlineFooterText;
    boolean assessmentHasValidWeight;
    int deadlineFooterColour;
    boolean deadlineExpanded;
    boolean deadlineFooterTextNotNull;
    if (assessmentFlags != 0L) {
      Integer deadlineFooterColourValue;
      // With no assessment, every text becomes null and every visibility flag false.
      if (assessment != null) {
        deadlineExpanded = assessment.savedState.isVisible(AssessmentDetail.AssessmentField.DEADLINE);
        assessmentHasValidWeight = assessment.hasValidWeight();
        deadline = assessment.deadline;
        status = assessment.submissionAttempts;
        deadlineFooterColourValue = assessment.deadlineFooterColourRes;
        weight = assessment.weight;
        deadlineFooterText = assessment.deadlineFooterText;
      } else {
        deadlineFooterText = null;
        status = null;
        deadlineFooterColourValue = null;
        weight = null;
        deadlineExpanded = false;
        assessmentHasValidWeight = false;
      }
      deadlineNotNull = deadline != null;
      // A null colour value unboxes to 0, which as a colour int is fully transparent.
      deadlineFooterColour = ViewDataBinding.safeUnbox(deadlineFooterColourValue);
      deadlineFooterTextNotNull = deadlineFooterText != null;
    } else {
      deadlineFooterText = null;
      status = null;
      weight = null;
      deadlineFooterTextNotNull = false;
      assessmentHasValidWeight = false;
      deadlineFooterColour = 0;
      deadlineExpanded = false;
    }
    if (assessmentFlags != 0L) {
      // The title view's visibility follows whether a deadline exists, not its own text.
      ViewBindingAdapter.setVisible(this.titleText, deadlineNotNull);
      TextBindingAdapter.setText(this.deadlineText, deadline);
      ViewBindingAdapter.setVisible(this.deadlineText, deadlineNotNull);
      TextBindingAdapter.setText(this.weightText, weight);
      // The weight and submission views are both shown only when hasValidWeight is true.
      ViewBindingAdapter.setVisible(this.weightText, assessmentHasValidWeight);
      ViewBindingAdapter.setVisible(this.submissionText, assessmentHasValidWeight);
      TextBindingAdapter.setText(this.statusText, status);
      TextBindingAdapter.setText(this.gradeText, deadlineFooterText);
      // The text colour is set on every assessment change, even when the footer text is null and
      // the view is hidden.
      this.gradeText.setTextColor(deadlineFooterColour);
      ViewBindingAdapter.setVisible(this.gradeText, deadlineFooterTextNotNull);
      // The top divider follows whether the deadline field is visible in the saved state.
      ViewBindingAdapter.setVisible(this.topDivider, deadlineExpanded);
    }
    // The listeners are attached only on a full refresh, which the constructor triggers once.
    if ((dirtyFlags & 0x4L) != 0L) {
      ViewBindingAdapter.setDetailClickListener(this.middleDivider, this.submitListener);
      ViewBindingAdapter.setDetailClickListener(this.bottomDivider, this.detailListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        this.mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void setTimetableEvent(TimetableEvent model) {}

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
