/*
 * Abstract data binding for the map fragment layout. It holds the layout's map view, info panel,
 * texts, divider and directions button together with the mapLocation and pointOfInterest
 * variables, leaving the setters to a concrete subclass. bind attaches a binding to an inflated
 * view using the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString;
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView;
import edu.fendatix.monashmobile.presentation.main.map.MapPointOfInterestDetail;

import map.MapViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class MapPointOfInterestBinding extends ViewDataBinding {
   public static final int INITIAL_VALUE;
   public MapViewModel mapLocation;
   public MapPointOfInterestDetail pointOfInterest;
   public final Button directionsButton;
   public final TextView nameText;
   public final MazeMapView mapView;
   public final ConstraintLayout container;
   public final TextView descriptionText;
   public final ConstraintLayout infoPanel;
   public final TextView distanceText;
   public final TextView openingHoursText;
   public final View divider;
   public View overlayWarningMsgContainer;

   static {
      INITIAL_VALUE = 0;
   }

   public MapPointOfInterestBinding(Object bindingComponent, View root, Button directionsButton, TextView nameText,
         MazeMapView mapView, ConstraintLayout container, TextView descriptionText, ConstraintLayout infoPanel,
         TextView distanceText, TextView openingHoursText, View divider) {
      // 2 is the number of observable local fields a subclass may register.
      super(bindingComponent, root, 2);
      this.directionsButton = directionsButton;
      this.nameText = nameText;
      this.mapView = mapView;
      this.container = container;
      this.descriptionText = descriptionText;
      this.infoPanel = infoPanel;
      this.distanceText = distanceText;
      this.openingHoursText = openingHoursText;
      this.divider = divider;
   }

   public abstract void setDescription(JavascriptEscapedString description);

   public abstract void setMapLocation(MapViewModel mapLocation);

   public abstract void setPointOfInterest(MapPointOfInterestDetail pointOfInterest);

  public static MapPointOfInterestBinding bind(View view) {
    // The fragment_map layout id selects which generated binding is created, and the result is
    // cast to this type, so the view must come from that layout.
    return (MapPointOfInterestBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_map);
  }
}
