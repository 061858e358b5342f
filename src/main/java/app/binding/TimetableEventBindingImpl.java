/*
 * Binds a schedule session's colour to the icon tint and an event's title to the metadata text.
 * setEvent and setSession each store their value, set their own dirty bit, notify observers and
 * request a rebind. executeBindings takes and clears the bits under the lock and refreshes only
 * the view tied to a set bit. Bit 0x4 from invalidateAll refreshes both views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import presentation.timetable.ScheduleItem;
import adapters.TextBindingAdapter;
import garverix.ColorBindingAdapter;

public final class TimetableEventBindingImpl extends TimetableEventBinding2 {

  // View ids mapped to their index in the bound views array.
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  // Dirty bits: 0x1 = session, 0x2 = event, 0x4 = full rebind.
  public long dirtyFlags = -1L;

  static {
    VIEWS_WITH_IDS.put(R.id.timetable_event_layout, 3);
    VIEWS_WITH_IDS.put(R.id.tv_metadata, 4);
  }

  public TimetableEventBindingImpl(DataBindingComponent bindings, View root) {
    // Five slots: tagged views fill 0 to 2, and the two id-mapped views take 3 and 4.
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, null, VIEWS_WITH_IDS));
  }

  private TimetableEventBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
    super(
        bindings,
        root,
        (AppCompatImageView) objects[1],
        (TextView) objects[2]
    );
    this.iconView.setTag(null);
    ((MaterialCardView) objects[0]).setTag(null);
    this.metadataView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Replaces the initial -1 flags with the full-rebind bit, so the first pass sets both views.
    invalidateAll();
  }

  @Override
  public final void setEvent(TimetableEvent value) {
    this.event = value;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void setSession(ScheduleItem.EventItem value) {
    this.session = value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String eventTitle = null;
    ScheduleItem.EventItem session = this.session;
    TimetableEvent event = this.event;
    int sessionColor = 0;
    // Mask 5 is session (0x1) or full rebind (0x4), and mask 6 is event (0x2) or full rebind. For
    // example, after setEvent alone the flags are 0x2: 2 & 5 = 0 leaves the tint, and 2 & 6 = 2
    // rewrites the text.
    long sessionDirty = dirtyFlags & 5;
    long eventDirty = dirtyFlags & 6;
    // With a null session, sessionColor stays 0, and that 0 is still applied as the tint.
    if (sessionDirty != 0 && session != null) {
      sessionColor = session.colorCode;
    }
    // With a null event, null is passed as the text.
    if (eventDirty != 0 && event != null) {
      eventTitle = event.title;
    }
    if (sessionDirty != 0) {
      ColorBindingAdapter.applyImageTint(this.iconView, sessionColor);
    }
    if (eventDirty != 0) {
      TextBindingAdapter.setText(this.metadataView, eventTitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
