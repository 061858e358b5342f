/*
 * Rebuilds an IndexedStringList from a safe-parcel object: field 1 gives the int, field 2 the
 * string list and other fields are skipped, with ensureAtEnd checking that reading stopped exactly
 * at the object's end.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class IntListParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field absent from the parcel leaves value at 0 and strings null.
        ArrayList<String> strings = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch ((char) header) {
                case 1: value = SafeParcelReader.readInt(parcel, header); break;
                case 2: strings = SafeParcelReader.createStringList(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IndexedStringList(value, strings);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IndexedStringList[i];
    }
}
