/*
 * Runs one of two MazeMapView actions chosen by an integer code. Code 0 logs, tells the page's
 * script to show the map and passes the view's self reference to the listener's onMapBound. Any
 * other code only reports load started.
 */
package app.ui.widget;

import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView;

import logging.AppLogger;

import runtime.Intrinsics;

public final class MazeMapVisibilityTask implements Runnable {
    public final int action;
    public final MazeMapView mapView;

    @Override
    public final void run() {
        int action = this.action;
        MazeMapView mazeMapView = this.mapView;
        switch (action) {
            case 0:
                Intrinsics.k(mazeMapView, "this$0");
                // static read with no further use
                int classMarker = MazeMapView.CLASS_MARKER;
                AppLogger.instance.log("makeVisible...");
                // With a null callback the script's return value is discarded; the call only asks
                // the page to run setMapVisibleState with "visible".
                mazeMapView.webView.evaluateJavascript("setMapVisibleState(\"visible\")", null);
                MazeMapView.Listener listener = mazeMapView.listener;
                if (listener != null) {
                    // Skipped when no listener is set, though the log line and the script call
                    // above still run.
                    listener.onMapBound(mazeMapView.self);
                    break;
                }
                break;
            default:
                Intrinsics.k(mazeMapView, "this$0");
                MazeMapView.Listener listener2 = mazeMapView.listener;
                if (listener2 != null) {
                    listener2.onLoadStarted();
                    break;
                }
                break;
        }
    }

    public MazeMapVisibilityTask(MazeMapView mazeMapView, int i) {
        super();
        this.action = i;
        this.mapView = mazeMapView;
    }
}
