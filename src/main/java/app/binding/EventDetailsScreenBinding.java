/*
 * Binds an event and its class-detail metadata into an event details screen built from three
 * included layouts: a title row inside the toolbar, a class detail card and an add-to-calendar
 * row. setEvent and setMetadata mark dirty bits. executeBindings pushes values into the child
 * bindings and the toolbar, then flushes each child with executeBindingsOn so their updates land
 * in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach all three
 * children, so they refresh, report pending work and follow the lifecycle together with this
 * binding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timetable.detail.ClassDetail;
import garverix.ViewBindingAdapter;

public final class EventDetailsScreenBinding extends TimetableToolbarBinding {
  /**
   * Six binding slots; the static block tells mapBindings which layouts are included under which
   * parent slot.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES =
      new ViewDataBinding.IncludedLayouts(6);
  /**
   * Bits: 0x1, 0x2 and 0x4 mark a change of the header, base toolbar and content children; 0x8
   * metadata; 0x10 event; 0x20 refresh all; 0x40 and 0x80 record within one pass whether
   * reminderStateText was null or non-null.
   */
  public long dirtyFlags = -1L;
  public final TimetableEventDetailBinding addToCalendar;

  static {
    // Parent slot 1, the toolbar, holds the title layout in slot 3; parent slot 2 holds the class
    // detail card in slot 4 and the add-to-calendar layout in slot 5.
    INCLUDES.setIncludes(1, new String[] {"item_event_details_title"}, new int[] {3}, new int[] {R.layout.item_event_details_title});
    INCLUDES.setIncludes(2, new String[] {"item_class_detail_card", "item_add_to_calendar"}, new int[] {4, 5}, new int[] {R.layout.item_class_detail_card, R.layout.item_add_to_calendar});
  }

  public EventDetailsScreenBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 6, INCLUDES, null));
  }

  private EventDetailsScreenBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, null, (TimetableEventBinding) bindings[4], (ConstraintLayout) bindings[0],
        (MaterialToolbar) bindings[1], (CounterBinding) bindings[3]);
    // Children found in the mapped slots are registered as contained bindings of this one; a null
    // slot is skipped.
    ViewDataBinding headerBinding = this.headerBinding;
    if (headerBinding != null) {
        setContainedBinding(headerBinding);
    }
    this.rootLayout.setTag(null);
    ((ConstraintLayout) bindings[2]).setTag(null);
    this.addToCalendar = (TimetableEventDetailBinding) bindings[5];
    if (this.addToCalendar != null) {
        setContainedBinding(this.addToCalendar);
    }
    this.toolbarView.setTag(null);
    ViewDataBinding contentBinding = this.contentBinding;
    if (contentBinding != null) {
        setContainedBinding(contentBinding);
    }
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setEvent(TimetableEvent event) {
    this.event = event;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void setMetadata(ClassDetail metadata) {
    this.metadata = metadata;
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ClassDetail metadata = this.metadata;
    TimetableEvent event = this.event;
    Function1<TimetableEvent, Unit> metadataReminderCallback3 = null;
    int metadataAccentColourHexInt4 = 0;
    String metadataReminderStateText5 = null;
    String metadataLandscapeTitle6 = null;
    String metadataSubtitle9 = null;
    boolean metadataReminderStateTextNonNull13 = false;

    // Mask 0x28 is metadata or full refresh; with null metadata every derived value stays null, 0
    // or false.
    if ((dirtyFlags & 0x28L) != 0) {
      if (metadata != null) {
        metadataSubtitle9 = metadata.subtitle;
        metadataReminderCallback3 = metadata.reminderCallback;
        metadataAccentColourHexInt4 = metadata.getAccentColourHexInt();
        metadataReminderStateText5 = metadata.reminderStateText;
        metadataLandscapeTitle6 = metadata.landscapeTitle;
      }
      metadataReminderStateTextNonNull13 = metadataReminderStateText5 != null;
      if ((dirtyFlags & 0x28L) != 0) {
        // Example: non-null reminderStateText with isHistoric true sets 0x80, but
        // metadataNotHistoric12 becomes false and the calendar row is hidden. Only non-null text
        // with isHistoric false shows it.
        if (metadataReminderStateTextNonNull13) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
    }
    // read !metadata.isHistoric
    boolean metadataNotHistoric12 = (dirtyFlags & 0x80L) != 0
        ? !(metadata != null ? metadata.isHistoric : false)
        : false;
    // read metadata.reminderStateText != null ? !metadata.isHistoric : false
    boolean addToCalendarVisible15 = (dirtyFlags & 0x28L) != 0
        ? (metadataReminderStateTextNonNull13 ? metadataNotHistoric12 : false)
        : false;
    // Mask 0x30 is event or full refresh; the header and the calendar child receive the same
    // event.
    if ((dirtyFlags & 0x30L) != 0) {
      headerBinding.setEvent(event);
      addToCalendar.setEvent(event);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      headerBinding.setEventDetail(metadata);
      ViewBindingAdapter.setVisible(addToCalendar.getRoot(), addToCalendarVisible15);
      addToCalendar.setSubtitle(metadataReminderStateText5);
      addToCalendar.setOnClick(metadataReminderCallback3);
      // The toolbar background comes from the metadata's accent colour, which stays 0 when
      // metadata is null.
      ViewBindingAdapter.setBackgroundColor(toolbarView, metadataAccentColourHexInt4);
      // The metadata subtitle goes to the content row's title and the landscape title to its
      // subtitle.
      contentBinding.setTitle(metadataSubtitle9);
      contentBinding.setSubtitle(metadataLandscapeTitle6);
    }
    // Children are flushed after their setters ran above, so the new values show in this same
    // pass.
    executeBindingsOn(contentBinding);
    executeBindingsOn(headerBinding);
    executeBindingsOn(addToCalendar);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child makes the whole screen report pending bindings.
    if (contentBinding.hasPendingBindings()) {
      return true;
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    if (addToCalendar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, dropping earlier bits; 0x20 lies in both masks, so everything is
      // rebound.
      dirtyFlags = 0x20L;
    }
    contentBinding.invalidateAll();
    headerBinding.invalidateAll();
    addToCalendar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0, 1 and 2 map to the header, base toolbar and content children; any other
    // id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderBinding((TimetableEventBinding) object, fieldId);
      case 1 :
        return onChangeBaseToolbarBinding((BaseToolbarBinding) object, fieldId);
      case 2 :
        return onChangeContentBinding((CounterBinding) object, fieldId);
    }
    return false;
  }

  // Field id 0 stands for a change of all properties
  private boolean onChangeHeaderBinding(TimetableEventBinding headerBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBaseToolbarBinding(BaseToolbarBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeContentBinding(CounterBinding contentBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each child gets the same owner, so any LiveData they observe follows the screen's lifecycle.
    this.contentBinding.setLifecycleOwner(lifecycleOwner);
    this.headerBinding.setLifecycleOwner(lifecycleOwner);
    this.addToCalendar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every variable id, so variables are set only through the typed setters.
    return false;
  }
}
