/*
 * Client-side Binder proxy in which each method writes its arguments into a parcel from
 * obtainParcel and sends it under a numeric transaction code through the base class. Calls that
 * expect an answer use transactAndRead, decode the reply parcel and then recycle it. The others
 * use transact and read nothing back. Arguments must be written in exactly the order the remote
 * side reads them for that code, so reordering any write breaks the call.
 */
package analytics.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ipc.ServiceProxy;
import measurement.ParcelWriter;

public final class MeasurementServiceProxy extends ServiceProxy implements MeasurementService {

    @Override
    public final void logTimedEvent(long timestamp, String name, String origin, String appId) {
        Parcel parcel = this.obtainParcel();
        parcel.writeLong(timestamp);
        parcel.writeString(name);
        parcel.writeString(origin);
        parcel.writeString(appId);
        this.transact(10, parcel);
    }

    @Override
    public final String getAppInstanceId(Listener listener) {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.write(parcel, listener);
        // The variable now holds the reply parcel, and this method recycles it after reading.
        parcel = this.transactAndRead(11, parcel);

        // Parcel.readString gives null when the remote wrote a null string, so callers may receive
        // null.
        String appInstanceId = parcel.readString();
        parcel.recycle();
        return appInstanceId;
    }

    @Override
    public final void setUserProperty(UserProperty userProperty, Listener listener) {
        Parcel parcel = this.obtainParcel();
        // Each Parcelable goes through ParcelWriter, the property first and the listener second,
        // in the order the remote reads them.
        ParcelWriter.write(parcel, userProperty);
        ParcelWriter.write(parcel, listener);
        this.transact(2, parcel);
    }

    @Override
    public final List getUserProperties(String origin, String name, boolean flag, Listener listener) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(name);

        ClassLoader unused = ParcelWriter.classLoader;
        // The flag is sent as an int, 1 for true and 0 for false, so the reader must take an int
        // at this position.
        parcel.writeInt((flag ? 1 : 0));
        ParcelWriter.write(parcel, listener);

        Parcel list = this.transactAndRead(14, parcel);

        Parcelable.Creator creator = UserProperty.CREATOR;
        // Each element is rebuilt with UserProperty.CREATOR; Parcel returns null instead of a list
        // when the reply carries a negative length.
        ArrayList list2 = list.createTypedArrayList(creator);
        list.recycle();
        return list2;
    }

    @Override
    public final void setConsent(Bundle bundle, Listener listener) {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.write(parcel, bundle);
        ParcelWriter.write(parcel, listener);
        this.transact(19, parcel);
    }

    @Override
    public final void resetAnalyticsData(Listener listener) {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.write(parcel, listener);
        this.transact(20, parcel);
    }

    @Override
    public final byte[] exportBundle(ClientInfo clientInfo, String appId) {
        Parcel parcel = obtainParcel();
        ParcelWriter.write(parcel, clientInfo);
        parcel.writeString(appId);
        parcel = this.transactAndRead(9, parcel);
        // createByteArray returns null when the remote wrote a null array, so the result may be
        // null.
        byte[] byteArray = parcel.createByteArray();
        parcel.recycle();
        return byteArray;
    }

    @Override
    public final void initialize(Listener listener) {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.write(parcel, listener);
        this.transact(4, parcel);
    }

    @Override
    public final void endSession(Listener listener) {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.write(parcel, listener);
        this.transact(18, parcel);
    }

    @Override
    public final List queryUserProperties(String appId, String origin, String name, boolean flag) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString((String) null);
        parcel.writeString(origin);
        parcel.writeString(name);

        ClassLoader unused = ParcelWriter.classLoader;
        // Same int encoding of the flag as in getUserProperties, written after the two strings.
        parcel.writeInt((flag ? 1 : 0));
        parcel = this.transactAndRead(15, parcel);

        Parcelable.Creator creator = UserProperty.CREATOR;
        ArrayList list = parcel.createTypedArrayList(creator);
        parcel.recycle();
        return list;
    }

    @Override
    public final void registerClientInfo(ClientInfo clientInfo, Listener listener) {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.write(parcel, clientInfo);
        ParcelWriter.write(parcel, listener);
        this.transact(1, parcel);
    }

    @Override
    public final void unregisterListener(Listener listener) {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.write(parcel, listener);
        this.transact(6, parcel);
    }

    @Override
    public final List queryConditionalEvents(String appId, String origin, String name) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString((String) null);
        parcel.writeString(origin);
        parcel.writeString(name);
        parcel = this.transactAndRead(17, parcel);

        Parcelable.Creator creator = ConditionalProperty.CREATOR;
        // Elements are rebuilt with ConditionalProperty.CREATOR, so the reply must hold that
        // type's layout.
        ArrayList list = parcel.createTypedArrayList(creator);
        parcel.recycle();
        return list;
    }

    @Override
    public final List queryConditionalEventsByOrigin(String origin, String name, Listener listener) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelWriter.write(parcel, listener);
        parcel = this.transactAndRead(16, parcel);

        Parcelable.Creator creator = ConditionalProperty.CREATOR;
        ArrayList list = parcel.createTypedArrayList(creator);
        parcel.recycle();
        return list;
    }

    @Override
    public final void setConditionalEvent(ConditionalProperty conditionalProperty, Listener listener) {
        Parcel parcel = this.obtainParcel();
        ParcelWriter.write(parcel, conditionalProperty);
        ParcelWriter.write(parcel, listener);
        this.transact(12, parcel);
    }

    public MeasurementServiceProxy(IBinder binder) {
        // Hands the binder and the remote interface's descriptor string to ServiceProxy; the
        // descriptor must match the one the remote service expects.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 4);
    }
}
