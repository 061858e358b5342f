/*
 * Binds a class detail and its timetable event onto a single map view. Bits 0x1 and 0x2 mark the
 * detail and event setters and 0x4 a full invalidation; only 0x4 installs the click listener, the
 * enabled callback and the web view touch listener, while any bit runs the one-time listener
 * setup. The click and enabled callbacks read the current detail and event at call time, so they
 * follow later setter calls without a rebind.
 */
package app.binding;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui.widget.MazeMapListener;
import app.ui.widget.MazeTouchListener;
import callback.ClickListener;
import callback.Callback;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString;
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import timetable.detail.ClassDetail;
import garverix.ViewBindingAdapter;

public final class MazeMapBindingImpl extends MazeMapBinding implements ClickListener.ClickCallback, Callback.Listener {
  public long dirtyFlags = -1L;

  public final MazeMapView mapView;

  public final ClickListener clickListener;

  public final Callback touchListener;

  public MazeMapBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot, holding the map view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private MazeMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] variables) {
    super(bindingComponent, root);
    this.mapView = (MazeMapView) variables[0];
    this.mapView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Ids 1 and 2 tell the shared listener objects which source fired; onClick ignores the id.
    this.clickListener = new ClickListener(this, 1);
    this.touchListener = new Callback(this, 2);
    invalidateAll();
  }

  @Override
  public final void setEvent(TimetableEvent event) {
    this.event = event;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void setDetail(ClassDetail detail) {
    this.detail = detail;
    synchronized (this) {
      dirtyFlags |= 0x1L;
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
    ClassDetail detail = this.detail;
    JavascriptEscapedString detailDestinationPoiId = null;
    Function3<TimetableEvent, ClassDetail, View, Unit> detailMazeMapsCallback = null;
    Activity detailMazeMapsHostingActivity = null;
    MazeMapView.Listener detailMazeMapViewListener = null;
    TimetableEvent event = this.event;
    long dirtyFlagsAny7 = dirtyFlags & 0x7L;
    if (dirtyFlagsAny7 != 0) {
      if (detail != null) {
        // read detail.mazeMapsCallback
        detailMazeMapsCallback = detail.mazeMapsCallback;
        // read detail.destinationPoiId
        detailDestinationPoiId = detail.destinationPoiId;
        // read detail.mazeMapsHostingActivity
        detailMazeMapsHostingActivity = detail.mazeMapsHostingActivity;
        // read detail.mazeMapViewListener
        detailMazeMapViewListener = detail.mazeMapViewListener;
      }
    }
    // Runs only on 0x4, set by invalidateAll, so listeners are installed on the first pass and
    // after later invalidations, not after every setter.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mapView.setOnClickListener(this.clickListener);
      ViewBindingAdapter.setEnabledCallback(this.mapView, this.touchListener);
      Intrinsics.checkNotNullParameter(this.mapView, "<this>");
      this.mapView.getWebView().setOnTouchListener(new MazeTouchListener(this.mapView));
    }
    if (dirtyFlagsAny7 != 0) {
      // These checks throw if the hosting activity, the callback, the event or the detail is null,
      // so setEvent and setDetail must supply usable values before the first pending pass runs.
      Intrinsics.checkNotNullParameter(this.mapView, "<this>");
      Intrinsics.checkNotNullParameter(detailMazeMapsHostingActivity, "activity");
      Intrinsics.checkNotNullParameter(detailMazeMapsCallback, "miniMapOnClickCallback");
      Intrinsics.checkNotNullParameter(event, "timetableEvent");
      Intrinsics.checkNotNullParameter(detail, "timetableDetail");
      // the map is set up only once
      if (this.mapView.getListener() == null) {
        // A listener supplied by the detail wins over one built from the destination id, callback,
        // event and detail; once a listener exists, new detail or event values do not replace it.
        this.mapView.setListener(detailMazeMapViewListener == null
            ? new MazeMapListener(detailDestinationPoiId, detailMazeMapsCallback, event, detail, this.mapView)
            : detailMazeMapViewListener);
        this.mapView.reload();
      }
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns 0x4, dropping earlier bits; 0x4 is in the 0x7 mask, so the next pass also runs the
      // listener setup.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final Boolean onCallback(int itemId) {
    ClassDetail detail = this.detail;
    boolean boolValueN50 = false;
    if (detail != null) {
      // Enabled only when the detail has both a location and a destination id; a null detail gives
      // false.
      boolValueN50 = (detail.location != null) && (detail.destinationPoiId != null);
    }
    return (Boolean) boolValueN50;
  }

  @Override
  public final void onClick(int source, View mapView) {
    ClassDetail detail = this.detail;
    TimetableEvent event = this.event;
    boolean detailNN = detail != null;
    // Nothing happens if the detail or its callback is null; the event is passed as it stands,
    // possibly null.
    if (detailNN) {
      Function3<TimetableEvent, ClassDetail, View, Unit> detailMazeMapsCallback = detail.mazeMapsCallback;
      boolean detailMazeMapsCallbackNN = detailMazeMapsCallback != null;
      if (detailMazeMapsCallbackNN) {
        Unit mazeMapsCallbackApply = detailMazeMapsCallback.invoke(event, detail, mapView);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; variables must come through the typed setters.
    return false;
  }
}
