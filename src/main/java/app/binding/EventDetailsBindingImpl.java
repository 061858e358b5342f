/*
 * Binds an assessment event and its details state onto the event details screen and its four
 * included bindings: app bar, title section, assessment card and add-to-calendar row. Setters
 * store the variable, set a dirty bit under the object lock and request a rebind; executeBindings
 * later takes and clears the bits and pushes only the affected values down. Bits 0x1 to 0x4 mark
 * change notices from included bindings, 0x8 the details state, 0x10 the event and 0x20 a full
 * invalidation, while 0x40 and 0x80 record during a pass whether reminder text was absent or
 * present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timetable.detail.AssessmentDetail;
import garverix.ViewBindingAdapter;

public final class EventDetailsBindingImpl extends EventDetailsBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEW_ID_MAP;

  /**
   * The all-ones start value is overwritten by invalidateAll at the end of the constructor.
   */
  public long dirtyFlags = -1L;

  /**
   * Add-to-calendar row binding, held here because the base type has no field for it; it has no
   * local field id, so its changes never reach onFieldChange.
   */
  public final TimetableEventDetailBinding addToCalendar;

  public EventDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_ID_MAP));
  }

  private EventDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order comes from the static tables: 0 root, 2 app bar, 3 title section, 4 assessment
    // card; the toolbar argument is null.
    super(bindingComponent, root, (BaseToolbarBinding) bindings[2], (TimetableEventDetailBinding2) bindings[4], (ConstraintLayout) bindings[0], null, (CounterBinding) bindings[3]);
    // Registering each include as contained routes its rebind requests through this binding.
    setContainedBinding(this.appBar);
    setContainedBinding(this.assessmentCard);
    this.root.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.addToCalendar = (TimetableEventDetailBinding) bindings[5];
    setContainedBinding(this.addToCalendar);
    setContainedBinding(this.titleSection);
    View overlapHelperView = (View) bindings[6];
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setEvent(TimetableEvent event) {
    this.event = event;
    synchronized (this) {
      // Only bit 0x10 is set, so the next pass updates the event on the card and the calendar row
      // but leaves the details-state views alone.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void setDetailsState(AssessmentDetail detailsState) {
    this.detailsState = detailsState;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(53);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear the bits under the lock, so a setter that runs during the pass leaves
      // fresh bits for the next pass instead of losing them.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AssessmentDetail detailsState = this.detailsState;
    String detailsStatePortraitTitle = null;
    int detailsStateAccentColourHexInt = 0;
    int detailsStateTitleColourResDetailsStatePortraitTitle = 0;
    boolean detailsStateReminderStateTextNonNull = false;
    Function1<TimetableEvent, Unit> detailsStateReminderCallback = null;
    String detailsStateReminderStateText = null;
    TimetableEvent event = this.event;
    long dirtyFlagsAny = dirtyFlags & 0x28L;
    // 0x28 is the details-state bit or a full invalidation; with a null state every value keeps
    // its default: null title, text and callback, and zero colours.
    if (dirtyFlagsAny != 0) {
      if (detailsState != null) {
        detailsStatePortraitTitle = detailsState.portraitTitle;
        detailsStateReminderCallback = detailsState.reminderCallback;
        detailsStateAccentColourHexInt = detailsState.getAccentColourHexInt();
        detailsStateReminderStateText = detailsState.reminderStateText;
        detailsStateTitleColourResDetailsStatePortraitTitle = detailsState.titleColourRes(detailsStatePortraitTitle);
      }
      detailsStateReminderStateTextNonNull = detailsStateReminderStateText != null;
      // Records which branch applied, so the historic check below runs only when reminder text
      // exists; null text sets 0x40 instead.
      if ((dirtyFlags & 0x28L) != 0) {
        if (detailsStateReminderStateTextNonNull) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
    }
    // the reminder row is shown only with reminder text and for an event that is not historic
    boolean detailsStateNotHistoric = (dirtyFlags & 0x80L) != 0
        ? !(detailsState != null ? detailsState.isHistoric : false) : false;
    // Example: text present and isHistoric false sets 0x80, so notHistoric and showReminder are
    // both true; null text or a historic event gives false.
    boolean showReminder = (dirtyFlags & 0x28L) != 0
        ? (detailsStateReminderStateTextNonNull ? detailsStateNotHistoric : false) : false;
    if ((dirtyFlags & 0x30L) != 0) {
      this.assessmentCard.setTimetableEvent(event);
      this.addToCalendar.setEvent(event);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      this.appBar.setModel(detailsState);
      this.assessmentCard.setAssessment(detailsState);
      ViewBindingAdapter.setVisible(this.addToCalendar.getRoot(), showReminder);
      this.addToCalendar.setSubtitle(detailsStateReminderStateText);
      this.addToCalendar.setOnClick(detailsStateReminderCallback);
      this.titleSection.setIconRes(detailsStateAccentColourHexInt);
      this.titleSection.setTitle(detailsStatePortraitTitle);
      this.titleSection.setColorRes(detailsStateTitleColourResDetailsStatePortraitTitle);
    }
    // Included bindings run on every pass, whatever bits were set, so their own pending changes
    // are flushed even when only they were dirty.
    executeBindingsOn(this.appBar);
    executeBindingsOn(this.titleSection);
    executeBindingsOn(this.assessmentCard);
    executeBindingsOn(this.addToCalendar);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (this.appBar.hasPendingBindings()) {
      return true;
    }
    if (this.titleSection.hasPendingBindings()) {
      return true;
    }
    if (this.assessmentCard.hasPendingBindings()) {
      return true;
    }
    if (this.addToCalendar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, dropping earlier bits; 0x20 lies in both the 0x28 and 0x30 masks,
      // so the next pass rebinds everything.
      dirtyFlags = 0x20L;
    }
    this.appBar.invalidateAll();
    this.titleSection.invalidateAll();
    this.assessmentCard.invalidateAll();
    this.addToCalendar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0, 1 and 2 are the assessment card, app bar and title section; any other id is
    // ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeAssessmentCard((TimetableEventDetailBinding2) object, fieldId);
      case 1 :
        return onChangeAppBar((BaseToolbarBinding) object, fieldId);
      case 2 :
        return onChangeTitleSection((CounterBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeAppBar(BaseToolbarBinding AppBar, int fieldId) {
    // Only field id 0 marks the include dirty; any other id returns false and requests nothing.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitleSection(CounterBinding TitleSection, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAssessmentCard(TimetableEventDetailBinding2 AssessmentCard,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the owner to every included binding, so their LiveData follows the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.appBar.setLifecycleOwner(lifecycleOwner);
    this.titleSection.setLifecycleOwner(lifecycleOwner);
    this.assessmentCard.setLifecycleOwner(lifecycleOwner);
    this.addToCalendar.setLifecycleOwner(lifecycleOwner);
  }

  static {
    // Seven slots: slot 0, the root, includes the app bar at 2, and slot 1 includes the title,
    // assessment card and calendar row at 3, 4 and 5.
    INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    INCLUDES.setIncludes(0, new String[] {"item_event_details_appbar"}, new int[] {2}, new int[] {R.layout.item_event_details_appbar});
    INCLUDES.setIncludes(1, new String[] {"item_event_details_title", "item_assessment_detail_card", "item_add_to_calendar"}, new int[] {3, 4, 5}, new int[] {R.layout.item_event_details_title, R.layout.item_assessment_detail_card, R.layout.item_add_to_calendar});
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.overlap_helper_view, 6);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so variables must be set through setEvent and setDetailsState.
    return false;
  }
}
