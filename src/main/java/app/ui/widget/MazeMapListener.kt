/*
 * Reacts to MazeMapView callbacks for one timetable event and its class detail. When the map is
 * bound, it snaps to the point of interest if a script was given. When loading finishes, it passes
 * the event, the detail and the map view to the optional click handler. The failure, route and
 * geolocation callbacks are not expected here, so each one logs and reports an exception through
 * AppLogger instead of acting.
 */
package app.ui.widget

import android.view.View
import app.logging.AppLogger
import timetable.detail.ClassDetail
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView

class MazeMapListener(
    private val script: JavascriptEscapedString?,
    private val onPoiClick: ((TimetableEvent, ClassDetail, View) -> Unit)?,
    private val event: TimetableEvent,
    private val poi: ClassDetail,
    private val mapView: MazeMapView
) : MazeMapView.Listener {

    override fun onMapBound(mazeMapView: MazeMapView) {
        AppLogger.log("onMapReady...")
        if (script != null) mazeMapView.snapToPointOfInterest(script)
    }

    override fun onLoadStarted() {
        AppLogger.log("onPoiShown...")
    }

    override fun onLoadFinished() {
        AppLogger.log("onMapClick...")
        // Nothing happens when no handler was supplied.
        onPoiClick?.invoke(event, poi, mapView)
    }

    override fun onLoadFailed() {
        AppLogger.log("onRouteShown...")
        AppLogger.report(Exception("MazeMapView.Listener::onRouteShown unexpectedly called."))
    }

    override fun onRouteSelected(routeScript: JavascriptEscapedString, info: MazeMapView.RouteInfo) {
        AppLogger.log("onRouteInfo...")
        AppLogger.report(Exception("MazeMapView.Listener::onRouteInfo unexpectedly called."))
    }

    override fun onGeolocationRequested() {
        AppLogger.log("onGeolocationPermissionsPromptShown...")
        AppLogger.report(Exception("MazeMapView.Listener::onGeolocationPermissionsPromptShown unexpectedly called."))
    }
}
