/*
 * Binds a single button whose text is the subtitle and whose click passes the current event to the
 * onClick function. Setters store a value, set a dirty bit and request a rebind. executeBindings
 * then updates the button text and, after invalidateAll, attaches the click listener.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import callback.ClickListener;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import adapters.TextBindingAdapter;

public final class EventTitleBinding extends TimetableEventDetailBinding implements ClickListener.ClickCallback {
   /**
    * Bit 1 is the subtitle, 2 is onClick, 4 is the event and 8 is invalidateAll.
    */
   public long mDirtyFlags = -1L;
   public final Button actionButton;
   public final ClickListener clickListener;

   public EventTitleBinding(DataBindingComponent bindingComponent, View view) {
      // Two slots: the root ConstraintLayout and the button.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
   }

   private EventTitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view);
      ((ConstraintLayout) bindings[0]).setTag(null);
      actionButton = (Button) bindings[1];
      actionButton.setTag(null);
      view.setTag(R.id.dataBinding, this);
      // Source id 1 routes the button's clicks back to onClick(int, View).
      clickListener = new ClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public final void setEvent(TimetableEvent event) {
      this.event = event;
      synchronized (this) {
         mDirtyFlags |= 4L;
      }
      notifyPropertyChanged(18);
      requestRebind();
   }

   @Override
   public final void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      synchronized (this) {
         mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(31);
      requestRebind();
   }

   @Override
   public final void setOnClick(Function1<TimetableEvent, Unit> onClick) {
      this.onClick = onClick;
      synchronized (this) {
         mDirtyFlags |= 2L;
      }
      notifyPropertyChanged(44);
      requestRebind();
   }

   @Override
   public final void onClick(int sourceId, View view) {
      // The callback and event are read at click time, so later setter calls take effect without a
      // rebind. A null callback does nothing, and the event passed may be null.
      Function1<TimetableEvent, Unit> callback = this.onClick;
      TimetableEvent event = this.event;
      if (callback != null) {
         Unit result = callback.invoke(event);
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      String subtitle = this.subtitle;
      // 9 is the subtitle bit plus the invalidate bit.
      long subtitleFlags = 9L & dirtyFlags;
      // The listener is attached only after invalidateAll. Changes to onClick or the event need no
      // view update because the handler reads them when clicked.
      if ((dirtyFlags & 8L) != 0L) {
         actionButton.setOnClickListener(clickListener);
      }
      if (subtitleFlags != 0L) {
         TextBindingAdapter.setText(actionButton, subtitle);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 8L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so there is nothing to react to.
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
