/*
 * Rebuilds an EmailPasswordRequest from a safe-parcel object, reading fields 1 to 3 as its email,
 * password and ID token in constructor order; unknown fields are skipped and ensureAtEnd checks
 * the end position.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TripleStringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel stay null and are passed to the constructor as such.
        String string = null;
        String string2 = null;
        String string3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch ((char) header) {
                case 1: string = SafeParcelReader.createString(parcel, header); break;
                case 2: string2 = SafeParcelReader.createString(parcel, header); break;
                case 3: string3 = SafeParcelReader.createString(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmailPasswordRequest(string, string2, string3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EmailPasswordRequest[i];
    }
}
