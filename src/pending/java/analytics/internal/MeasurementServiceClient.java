/*
 * Binds to the measurement service through the shared service-client base class. It supplies the
 * service descriptor, the start action and the minimum APK version, and it turns a raw binder into
 * the service interface.
 */
package analytics.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import availability.ClientDefaults;
import client.ClientSettings;
import client.ServiceClientBase;

public final class MeasurementServiceClient extends ServiceClientBase {
    public MeasurementServiceClient(Context context, Looper looper, ServiceClientBase.ConnectionCallbacks connectionCallbacks, ServiceClientBase.ConnectionFailedListener connectionFailedListener) {
        // Hands the base class settings derived from the context, the shared client defaults, the
        // constant 93 and the caller's connection callbacks.
        super(context, looper, ClientSettings.forContext(context), ClientDefaults.INSTANCE, 93, connectionCallbacks, connectionFailedListener, null);
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        MeasurementService measurementService;
        // A null binder yields null. A binder in the same process returns its local
        // MeasurementService object directly; any other binder is wrapped in a
        // MeasurementServiceProxy that sends calls across the process boundary.
        if (iBinder == null) {
            measurementService = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            if (queryLocalInterface instanceof MeasurementService) {
                measurementService = (MeasurementService) queryLocalInterface;
            } else {
                measurementService = new MeasurementServiceProxy(iBinder);
            }
        }
        return measurementService;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        // This must match the descriptor queried in asInterface, or the same-process lookup finds
        // nothing.
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
