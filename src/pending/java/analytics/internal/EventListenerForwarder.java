/*
 * Adapts a remote event listener to the local EventListener interface: each event is passed
 * straight through, and a remote failure is logged on the service's measurement app instead of
 * being thrown.
 */
package analytics.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerForwarder implements EventListener {
    public final AppMeasurementDynamiteService service;
    public final measurement.RemoteEventListener listener;

    public EventListenerForwarder(AppMeasurementDynamiteService service, measurement.RemoteEventListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        try {
            this.listener.handleEvent(str, str2, bundle, j);
        } catch (RemoteException e) {
            MeasurementApp measurementApp = this.service.a;
            if (measurementApp != null) {
                measurementApp.getLog().errorLog.log("Event listener threw exception", e);
            }
        }
    }
}
