/*
 * Serializes and deserializes ClientInfo as a safe-parcel record. write emits fields 2 to 5 (app
 * id, extras, origin and timestamp) inside a header, and createFromParcel reads them back by field
 * number.
 */
package analytics.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserPropertyCreator implements Parcelable.Creator {
    public static void write(ClientInfo userProperty, Parcel out, int i) {
        // The position returned here must be passed to endHeader to close the record.
        int beginHeader = ParcelAndCryptoUtils.beginHeader(out, 20293);
        ParcelAndCryptoUtils.writeString(out, 2, userProperty.appId);
        ParcelAndCryptoUtils.writeParcelable(out, 3, userProperty.extras, i);
        ParcelAndCryptoUtils.writeString(out, 4, userProperty.origin);
        ParcelAndCryptoUtils.writeLongField(out, 5, userProperty.timestamp);
        ParcelAndCryptoUtils.endHeader(out, beginHeader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        ExtraData extraData = null;
        String str2 = null;
        // Any field missing from the parcel stays null, and the timestamp stays 0.
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Fields may arrive in any order. The char cast keeps the low 16 bits of the header
            // int as the field number, and unknown numbers are skipped instead of failing.
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        if (c != 5) {
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                        } else {
                            j = SafeParcelReader.readLong(parcel, readInt);
                        }
                    } else {
                        str2 = SafeParcelReader.createString(parcel, readInt);
                    }
                } else {
                    extraData = SafeParcelReader.createParcelable(parcel, readInt, ExtraData.CREATOR);
                }
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // Checks that reading stopped exactly at the record's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientInfo(str, extraData, str2, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClientInfo[i];
    }
}
