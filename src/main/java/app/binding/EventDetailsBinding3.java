/*
 * Binds the timetable event detail screen by mapping the layout's views and included child
 * bindings and keeping an event with its ClassDetail metadata. On each rebind it pushes values
 * derived from those into the toolbar, header, content and add-to-calendar child bindings. Setters
 * record a bit in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the lock, updates only the children whose inputs changed, and then runs each child's own
 * pending bindings. invalidateAll marks this binding and every child dirty.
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

import kotlin.jvm.functions.Function1;

import timetable.detail.ClassDetail;

import kotlin.Unit;

import garverix.ViewBindingAdapter;

public final class EventDetailsBinding3 extends TimetableToolbarBinding {
   /**
    * Seven binding slots. Slot 0 includes the appbar layout at index 2, and slot 1 includes the
    * title, class detail card and add-to-calendar layouts at indices 3, 4 and 5, which mapBindings
    * turns into child bindings.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts at -1 so every bit is set before the first pass. Bits 1, 2 and 4 come from observed
    * child changes, 8 from metadata, 0x10 from the event and 0x20 from invalidateAll. Within a
    * pass, 0x40 or 0x80 records whether reminder text was absent or present.
    */
   public long mDirtyFlags = -1L;
   public final TimetableEventDetailBinding addToCalendarBinding;

   static {
      sIncludes.setIncludes(0, new String[]{"item_event_details_appbar"}, new int[]{2}, new int[]{R.layout.item_event_details_appbar});
      sIncludes.setIncludes(
         1,
         new String[]{"item_event_details_title", "item_class_detail_card", "item_add_to_calendar"},
         new int[]{3, 4, 5},
         new int[]{R.layout.item_event_details_title, R.layout.item_class_detail_card, R.layout.item_add_to_calendar}
      );
      sViewsWithIds = new SparseIntArray();
      // The overlap helper view is mapped to slot 6 by its ID.
      sViewsWithIds.put(R.id.overlap_helper_view, 6);
   }

   public EventDetailsBinding3(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
   }

   private EventDetailsBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(
         bindingComponent,
         view,
         (BaseToolbarBinding) bindings[2],
         (TimetableEventBinding) bindings[4],
         (ConstraintLayout) bindings[0],
         null,
         (CounterBinding) bindings[3]
      );
      View overlapHelperView = (View) bindings[6];
      setContainedBinding(toolbarBinding);
      setContainedBinding(headerBinding);
      rootLayout.setTag(null);
      ((ConstraintLayout) bindings[1]).setTag(null);
      addToCalendarBinding = (TimetableEventDetailBinding) bindings[5];
      setContainedBinding(addToCalendarBinding);
      setContainedBinding(contentBinding);
      // Stores this binding on the root under R.id.dataBinding so it can be recovered from the
      // view.
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void setEvent(TimetableEvent event) {
      this.event = event;
      synchronized (this) {
         // The bit is set under the same lock that executeBindings uses to take and clear the
         // flags, so a change made during a pass is kept for the next one.
         mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(18);
      requestRebind();
   }

   @Override
   public final void setMetadata(ClassDetail metadata) {
      this.metadata = metadata;
      synchronized (this) {
         mDirtyFlags |= 8L;
      }
      notifyPropertyChanged(53);
      requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      ClassDetail metadata = this.metadata;
      TimetableEvent event = this.event;
      // 0x28 joins the metadata bit with the invalidate bit, so metadata-derived values are
      // recomputed after setMetadata or invalidateAll.
      long metadataFlags = dirtyFlags & 0x28L;
      String text = null;
      Function1<TimetableEvent, Unit> reminderCallback;
      int accentColour;
      String subtitle;
      int titleStyle;
      int hasReminderState;
      String reminderStateText;
      if (metadataFlags != 0L) {
         String portraitTitle;
         if (metadata != null) {
            portraitTitle = metadata.portraitTitle;
            reminderCallback = metadata.reminderCallback;
            accentColour = metadata.getAccentColourHexInt();
            text = metadata.reminderStateText;
            subtitle = metadata.subtitle;
            titleStyle = metadata.titleColourRes(portraitTitle);
         } else {
            portraitTitle = null;
            subtitle = null;
            reminderCallback = null;
            accentColour = 0;
            titleStyle = 0;
         }
         // Reminder state counts as present only when metadata gives non-null reminder text; with
         // null metadata it stays absent.
         if (text != null) {
            hasReminderState = 1;
         } else {
            hasReminderState = 0;
         }
         if (metadataFlags != 0L) {
            if (hasReminderState != 0) {
               dirtyFlags |= 0x80L;
            } else {
               dirtyFlags |= 0x40L;
            }
         }
         // The text variable is reused: the reminder text moves to reminderStateText, and text
         // then carries portraitTitle for the content title.
         reminderStateText = text;
         text = portraitTitle;
      } else {
         reminderStateText = null;
         subtitle = null;
         reminderCallback = null;
         accentColour = 0;
         titleStyle = 0;
         hasReminderState = 0;
      }
      // 0x30 joins the event bit with the invalidate bit.
      long eventFlags = dirtyFlags & 0x30L;
      // This is computed only when the 0x80 branch bit was set, that is, when reminder text
      // exists.
      boolean notHistoric = (0x80L & dirtyFlags) != 0L ? !(metadata != null ? metadata.isHistoric : false) : false;
      long bindFlags = dirtyFlags & 0x28L;
      // Example: reminder text present and isHistoric false makes the add-to-calendar view
      // visible. The same text with isHistoric true, or no text at all, hides it.
      boolean addToCalendarVisible = bindFlags != 0L ? hasReminderState != 0 ? notHistoric : false : false;
      if (bindFlags != 0L) {
         toolbarBinding.setModel(metadata);
         headerBinding.setEventDetail(metadata);
         ViewBindingAdapter.setVisible(addToCalendarBinding.getRoot(), addToCalendarVisible);
         addToCalendarBinding.setSubtitle(reminderStateText);
         addToCalendarBinding.setOnClick(reminderCallback);
         contentBinding.setIconRes(accentColour);
         contentBinding.setSubtitle(subtitle);
         contentBinding.setTitle(text);
         contentBinding.setColorRes(titleStyle);
      }
      if (eventFlags != 0L) {
         headerBinding.setEvent(event);
         addToCalendarBinding.setEvent(event);
      }
      // Children run after their inputs are set, so they show the new values in this same pass.
      executeBindingsOn(toolbarBinding);
      executeBindingsOn(contentBinding);
      executeBindingsOn(headerBinding);
      executeBindingsOn(addToCalendarBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      // Work is pending while this binding has dirty bits or any child still has pending bindings.
      synchronized (this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
      }
      if (toolbarBinding.hasPendingBindings()) {
         return true;
      }
      if (contentBinding.hasPendingBindings()) {
         return true;
      }
      if (headerBinding.hasPendingBindings()) {
         return true;
      }
      if (addToCalendarBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 32 is the 0x20 invalidate bit, which both the metadata mask and the event mask contain,
         // so the next pass updates every child.
         mDirtyFlags = 32L;
      }
      toolbarBinding.invalidateAll();
      contentBinding.invalidateAll();
      headerBinding.invalidateAll();
      addToCalendarBinding.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               return false;
            }
            CounterBinding counterBinding = (CounterBinding) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         BaseToolbarBinding baseToolbarBinding = (BaseToolbarBinding) object;
         if (fieldId == 0) {
            synchronized (this) {
               mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      TimetableEventBinding timetableEventBinding = (TimetableEventBinding) object;
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // The same owner is passed to every child binding as well as this one.
      toolbarBinding.setLifecycleOwner(lifecycleOwner);
      contentBinding.setLifecycleOwner(lifecycleOwner);
      headerBinding.setLifecycleOwner(lifecycleOwner);
      addToCalendarBinding.setLifecycleOwner(lifecycleOwner);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
