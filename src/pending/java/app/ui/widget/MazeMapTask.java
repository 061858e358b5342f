/*
 * Runs one of four MazeMapView actions chosen by an integer code fixed at construction, so one
 * Runnable class serves several callbacks. Code 0 applies the view's stored layout params and
 * minimum height to its web view. Code 1 reports load finished, 2 reports load started, and any
 * other code reports load failed.
 */
package app.ui.widget;

import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView;

import runtime.Intrinsics;

public final class MazeMapTask implements Runnable {
    public final int action;
    public final MazeMapView mapView;

    @Override
    public final void run() {
        int action = this.action;
        MazeMapView mazeMapView = this.mapView;
        switch (action) {
            case 0:
                // static read with no further use
                int classMarker = MazeMapView.CLASS_MARKER;
                Intrinsics.k(mazeMapView, "this$0");
                mazeMapView.webView.setLayoutParams(mazeMapView.layoutParams);
                mazeMapView.webView.setMinimumHeight(mazeMapView.minHeight);
                break;
            case 1:
                Intrinsics.k(mazeMapView, "this$0");
                MazeMapView.Listener listener = mazeMapView.listener;
                // Each listener case does nothing when no listener is set, so the notification is
                // dropped, not kept for later.
                if (listener != null) {
                    listener.onLoadFinished();
                    break;
                }
                break;
            case 2:
                Intrinsics.k(mazeMapView, "this$0");
                MazeMapView.Listener listener2 = mazeMapView.listener;
                if (listener2 != null) {
                    listener2.onLoadStarted();
                    break;
                }
                break;
            // Catches every code other than 0 to 2, such as 3 or -1, and treats it as a load
            // failure.
            default:
                Intrinsics.k(mazeMapView, "this$0");
                MazeMapView.Listener listener3 = mazeMapView.listener;
                if (listener3 != null) {
                    listener3.onLoadFailed();
                    break;
                }
                break;
        }
    }

    public MazeMapTask(MazeMapView mazeMapView, int i) {
        super();
        this.action = i;
        this.mapView = mazeMapView;
    }
}
