/*
 * Drives a map point-of-interest screen: a map view, an info panel with the place's name, address,
 * distance and time, and a directions button whose text and click reaction depend on whether
 * location is enabled. Setters and two observed LiveData values set dirty bits, and
 * executeBindings derives branch bits while it runs and updates only the affected views. The
 * isLocationEnabled LiveData is registered as local field 0 and the permissions-config LiveData as
 * field 1. Their changes come back through onFieldChange as bits 0x1 and 0x2. Button clicks go
 * through a ClickListener to onClick, which reads the view model at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString;
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView;
import edu.fendatix.monashmobile.presentation.main.map.MapPointOfInterestDetail;

import app.navigation.Route;
import logging.AppLogger;
import callback.ClickListener;
import map.MapViewModel;
import garverix.ViewBindingAdapter;
import adapters.TextBindingAdapter;

public final class MapPoiDetailBinding extends MapPointOfInterestBinding implements ClickListener.ClickCallback {
  /**
   * Maps views that have no binding expressions to slots 9 to 13 so mapBindings fills them too.
   */
  public static final SparseIntArray VIEW_IDS =
      new SparseIntArray();
  /**
   * Bits: 0x1 isLocationEnabled changed, 0x2 permissions config changed, 0x4 description, 0x8
   * point of interest, 0x10 map view model, 0x20 refresh all; 0x40/0x80 location disabled/enabled,
   * 0x100/0x200 the same choice for the button text, 0x400/0x800 point present/null.
   */
  public long dirtyFlags = -1L;
  public final ClickListener clickHandler;

  static {
    VIEW_IDS.put(R.id.status_bar_scrim, 9);
    VIEW_IDS.put(R.id.img_warning, 10);
    VIEW_IDS.put(R.id.txt_warning_msg, 11);
    VIEW_IDS.put(R.id.route_details, 12);
    VIEW_IDS.put(R.id.overlay_warning_msg_container, 13);
  }

  public MapPoiDetailBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, VIEW_IDS));
  }

  private MapPoiDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
    // Slot 9 is the status bar scrim from VIEW_IDS, passed as the last view.
    super(component, view, (Button) bindings[3]
, (TextView) bindings[8]
, (MazeMapView) bindings[1]
, (ConstraintLayout) bindings[2]
, (TextView) bindings[5]
, (ConstraintLayout) bindings[4]
, (TextView) bindings[7]
, (TextView) bindings[6]
, (View) bindings[9]
);
    this.directionsButton.setTag(null);
    this.nameText.setTag(null);
    this.mapView.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.container.setTag(null);
    this.descriptionText.setTag(null);
    this.infoPanel.setTag(null);
    this.distanceText.setTag(null);
    this.openingHoursText.setTag(null);
    // Slot 13 is the overlay warning container, also mapped through VIEW_IDS.
    this.overlayWarningMsgContainer = (View) bindings[13];
    view.setTag(R.id.dataBinding, this);
    // Source id 1 is handed back to onClick, which does not use it.
    this.clickHandler = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void setMapLocation(MapViewModel mapLocation) {
    this.mapLocation = mapLocation;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(33);
    requestRebind();
  }

  @Override
  public final void setPointOfInterest(MapPointOfInterestDetail pointOfInterest) {
    this.pointOfInterest = pointOfInterest;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  public final void setDescription(JavascriptEscapedString description) {
    // Sets bit 0x4, which makes the next pass reload the map view.
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_1) {
    MapViewModel mapLocation = this.mapLocation;
    if (mapLocation != null) {
      // Example: a true value shows the location settings check, and false closes the screen; a
      // null view model or LiveData does nothing.
      LiveData mapLocationIsLocationEnabled = mapLocation.isLocationEnabled;
      if (mapLocationIsLocationEnabled != null) {
        if ((Boolean) mapLocationIsLocationEnabled.getValue()) {
          mapLocation.display(MapViewModel.CheckLocationSettingsAction.INSTANCE);
        }
        else {
          mapLocation.navigateTo(Route.Screen.Close.INSTANCE);
        }
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MapPointOfInterestDetail pointOfInterest = this.pointOfInterest;
    MapViewModel mapLocation = this.mapLocation;
    boolean containerVisible = true;
    String pointOfInterestRouteTime1;
    String pointOfInterestRouteDistance2;
    String pointOfInterestTitle3;
    String pointOfInterestAddress4;
    int pointOfInterestVisibility5;

    // Mask 0x28 is point of interest or full refresh; a null point clears all four texts and hides
    // the info panel.
    if ((dirtyFlags & 0x28L) != 0) {
      if (pointOfInterest != null) {
        pointOfInterestRouteTime1 = pointOfInterest.routeTime;
        pointOfInterestRouteDistance2 = pointOfInterest.routeDistance;
        pointOfInterestTitle3 = pointOfInterest.title;
        pointOfInterestAddress4 = pointOfInterest.address;
      }
      else {
        pointOfInterestAddress4 = null;
        pointOfInterestRouteTime1 = null;
        pointOfInterestRouteDistance2 = null;
        pointOfInterestTitle3 = null;
      }
      // read point_of_interest == null
      boolean pointOfInterestIsNull = pointOfInterest == null;
      if ((dirtyFlags & 0x28L) != 0) {
        dirtyFlags |= pointOfInterestIsNull ? 0x800L : 0x400L;
      }
      // read point_of_interest == null ? View.GONE : View.VISIBLE
      pointOfInterestVisibility5 = pointOfInterestIsNull ? View.GONE : View.VISIBLE;
    }
    else {
      // With 0x28 clear these values go unused, since the views that take them are set only under
      // the same mask.
      pointOfInterestVisibility5 = 0;
      pointOfInterestAddress4 = null;
      pointOfInterestRouteTime1 = null;
      pointOfInterestRouteDistance2 = null;
      pointOfInterestTitle3 = null;
    }

    boolean mapLocationIsLocationEnabledD0;
    String directionsButtonText;
    // Mask 0x33 covers the view model, both LiveData changes and full refresh.
    if ((dirtyFlags & 0x33L) != 0) {
      LiveData mapLocationIsLocationEnabled0;
      if (mapLocation != null) {
        mapLocationIsLocationEnabled0 = mapLocation.isLocationEnabled;
      }
      else {
        mapLocationIsLocationEnabled0 = null;
      }
      // Registration runs on each pass, so a new view model moves the observation on field 0 to
      // its LiveData.
      updateLiveDataRegistration(0, mapLocationIsLocationEnabled0);

      // A null LiveData or a null value unboxes to false and counts as location disabled.
      mapLocationIsLocationEnabledD0 = ViewDataBinding.safeUnbox(mapLocationIsLocationEnabled0 != null ? (Boolean) mapLocationIsLocationEnabled0.getValue() : null);
      if ((dirtyFlags & 0x33L) != 0) {
        if (mapLocationIsLocationEnabledD0) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x31L) != 0) {
        dirtyFlags |= mapLocationIsLocationEnabledD0 ? 0x200L : 0x100L;
      }
      // read mapLocation.isLocationEnabled.getValue() ? @string/enable_location_services : @string/open_app_settings
      if ((dirtyFlags & 0x31L) != 0) {
        // Enabled picks the enable_location_services string and disabled picks open_app_settings.
        directionsButtonText = this.directionsButton.getResources()
            .getString(mapLocationIsLocationEnabledD0 ? R.string.enable_location_services : R.string.open_app_settings);
      }
      else {
        directionsButtonText = null;
      }
    }
    else {
      mapLocationIsLocationEnabledD0 = false;
      directionsButtonText = null;
    }

    boolean mapLocationIsValidLocationPermissionsConfigD;
    // The permissions LiveData is read and observed only when location is disabled in this pass,
    // which is bit 0x40.
    if ((dirtyFlags & 0x40L) != 0) {
      LiveData mapLocationIsValidLocationPermissionsConfig;
      if (mapLocation != null) {
        mapLocationIsValidLocationPermissionsConfig = mapLocation.isValidLocationPermissionsConfig();
      }
      else {
        mapLocationIsValidLocationPermissionsConfig = null;
      }
      updateLiveDataRegistration(1, mapLocationIsValidLocationPermissionsConfig);

      mapLocationIsValidLocationPermissionsConfigD = ViewDataBinding.safeUnbox(mapLocationIsValidLocationPermissionsConfig != null ? (Boolean) mapLocationIsValidLocationPermissionsConfig.getValue() : null);
    }
    else {
      mapLocationIsValidLocationPermissionsConfigD = false;
    }

    // read mapLocation.isLocationEnabled().getValue() ? true : mapLocation.isValidLocationPermissionsConfig().getValue()
    long containerDirty = dirtyFlags & 0x33L;
    if (containerDirty != 0) {
      if (!mapLocationIsLocationEnabledD0) {
        containerVisible = mapLocationIsValidLocationPermissionsConfigD;
      }
    }
    else {
      // Here containerVisible is false but unused, because the container is updated only when
      // containerDirty is non-zero.
      containerVisible = false;
    }

    if ((dirtyFlags & 0x20L) != 0) {
      // The click listener is attached only on a full refresh, which the constructor triggers.
      this.directionsButton.setOnClickListener(clickHandler);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextBindingAdapter.setText(this.directionsButton, directionsButtonText);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      TextBindingAdapter.setText(nameText, pointOfInterestTitle3);
      TextBindingAdapter.setText(this.descriptionText, pointOfInterestAddress4);
      infoPanel.setVisibility(pointOfInterestVisibility5);
      TextBindingAdapter.setText(distanceText, pointOfInterestRouteDistance2);
      TextBindingAdapter.setText(openingHoursText, pointOfInterestRouteTime1);
    }
    // Mask 0x24 is description or full refresh; the map view reloads and a debug line is logged.
    if ((dirtyFlags & 0x24L) != 0) {
      MazeMapView mapView = this.mapView;
      AppLogger.INSTANCE.debug("[BindingAdapter:MazeMapView]initializeWithPoiID...");
      mapView.reload();
    }
    if (containerDirty != 0) {
      ViewBindingAdapter.setVisible(container, containerVisible);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; 0x20 lies in every mask of executeBindings.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is isLocationEnabled and field 1 the permissions config, matching the registrations
    // in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeMapLocationIsLocationEnabled((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeMapLocationIsValidLocationPermissionsConfig((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  // Field id 0 stands for a change of all properties
  private boolean onChangeMapLocationIsLocationEnabled(LiveData<Boolean> mapLocationIsLocationEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMapLocationIsValidLocationPermissionsConfig(LiveData<Boolean> mapLocationIsValidLocationPermissionsConfig, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
