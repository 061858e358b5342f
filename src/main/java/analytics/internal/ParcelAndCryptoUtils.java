/*
 * Static helpers on one final class with a shared INSTANCE: ASCII lowercasing, byte comparison,
 * hex hashing, concatenation and XOR over byte arrays and buffers, a coroutine launcher that sends
 * failures to one callback, mappers from timetable join entities to TimetableEvent, a permission
 * check and precondition checks. The largest group writes tagged fields into a Parcel, where each
 * field starts with an int holding the field id in the low 16 bits and a size marker in the high
 * 16 bits. Variable-length writers call beginHeader before their payload and endHeader after it so
 * the length can be patched in. No method keeps state; the Parcel writers rely only on the
 * parcel's current data position.
 */
package analytics.internal;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

import app.entity.TimetableEventAndAssignmentDetailEntity;
import app.entity.TimetableEventAndClassDetailEntity;
import app.entity.TimetableEventAndExamDetailEntity;
import app.entity.TimetableEventAndQuizDetailEntity;
import coroutines.ExceptionHandler;
import coroutines.TimeoutCoroutineKt;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class ParcelAndCryptoUtils {
    public static final ParcelAndCryptoUtils INSTANCE = new ParcelAndCryptoUtils();

    /**
     * Lowercases only 'A' to 'Z' and leaves every other char, non-ASCII included, untouched; the
     * first scan returns the same instance when nothing needs changing, so no array is allocated.
     */
    public static String lowerCaseAscii(String s) {
        int length = s.length();
        boolean v = false;
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                v = true;
                break;
            }
        }
        if (!v) {
            return s;
        }
        char[] chars = s.toCharArray();
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            if (c >= 'A' && c <= 'Z') {
                // Flipping bit 32 maps an uppercase ASCII letter to lowercase, e.g. 'A' (65) ^ 32
                // = 97, which is 'a'.
                c ^= 32;
            }
            chars[i] = c;
        }
        return String.valueOf(chars);
    }

    // Compares all bytes without stopping early; null inputs never match.
    public static final boolean constantTimeEquals(byte[] bArr, byte[] bArr2) {
        boolean z = false;
        if (bArr != null && bArr2 != null) {
            // A length mismatch returns at once, so only the byte-by-byte pass runs in uniform
            // time.
            if (bArr.length != bArr2.length) {
                return false;
            }
            int i2 = 0;
            int i3 = 0;
            while (i2 < bArr.length) {
                i3 |= bArr[i2] ^ bArr2[i2];
                i2++;
            }
            if (i3 == 0) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Returns lowercase hex, two digits per digest byte, or null if any exception occurs,
     * including algorithm lookup or encoding failure.
     */
    public static String sha256Hex(String s) {
        int i = 0;
        try {
            byte[] digest = MessageDigest.getInstance("SHA256").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            int length = digest.length;
            while (i < length) {
                // Masking and OR-ing with 256 gives 0x100 to 0x1FF, so toHexString always yields
                // three digits and dropping the first keeps a leading zero: byte 0x0A gives "10a",
                // then "0a".
                sb.append(Integer.toHexString(digest[i] & 255 | 256).substring(1, 3));
                i++;
            }
            return sb.toString();
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Sums the lengths first so one exact-size array is allocated, then copies the inputs in
     * argument order; no arguments give an empty array.
     */
    public static byte[] concatBytes(byte[]... bArr) throws GeneralSecurityException {
        int i2 = 0;
        for (byte[] bArr2 : bArr) {
            // Checked as a subtraction so the running total cannot wrap: with a total of
            // Integer.MAX_VALUE - 2 and a next array of length 3, this throws instead of going
            // negative.
            if (i2 > Integer.MAX_VALUE - bArr2.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            i2 += bArr2.length;
        }
        byte[] bArr3 = new byte[i2];
        i2 = 0;
        for (byte[] bArr2 : bArr) {
            System.arraycopy(bArr2, 0, bArr3, i2, bArr2.length);
            i2 += bArr2.length;
        }
        return bArr3;
    }

    /**
     * Only equal-length arrays are accepted; the result is a new array and neither input is
     * changed.
     */
    public static final byte[] xorBytes(byte[] bArr, byte[] bArr2) {
        if (bArr.length == bArr2.length) {
            return xorBytesAtOffsets(bArr, 0, bArr2, 0, bArr.length);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }

    public static final byte[] xorBytesAtOffsets(byte[] bArr, int i, byte[] bArr2, int i2, int i3) {
        // Written as length minus count so the sum of offset and count is never formed: for a
        // 10-byte x at offset 4, count 6 passes (10 - 6 = 4) and count 7 throws (3 < 4).
        if (i3 < 0 || bArr.length - i3 < i || bArr2.length - i3 < i2) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] bArr3 = new byte[i3];
        for (int i5 = 0; i5 < i3; i5++) {
            bArr3[i5] = (byte) (bArr[i5 + i] ^ bArr2[i5 + i2]);
        }
        return bArr3;
    }

    /**
     * The first buffer receives the XOR of the next two; all three positions advance by i, and
     * nothing is written unless each buffer has at least i bytes remaining.
     */
    public static final void xorBuffers(ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3, int i) {
        if (i < 0 || byteBuffer2.remaining() < i || byteBuffer3.remaining() < i || byteBuffer.remaining() < i) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i3 = 0; i3 < i; i3++) {
            byteBuffer.put((byte) (byteBuffer2.get() ^ byteBuffer3.get()));
        }
    }

    /**
     * True only for a content URI whose authority is exactly "media"; null gives false.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Launches in the given scope with an ExceptionHandler built from onError added to its
     * context, and the launched body hands timeout, block and onError to runWithTimeout.
     */
    public static Job launchCatching(CoroutineScope scope, long timeout, Function2 block, Function1 onError) {
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(onError, "onError");
        ExceptionHandler handler = new ExceptionHandler(onError, null);
        return BuildersKt.launch(scope, scope.getCoroutineContext().plus(context).plus(handler), CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> TimeoutCoroutineKt.runWithTimeout(timeout, block, onError, null, (Continuation) continuation));
    }

    /**
     * Converts each entity with toTimetableEvent, drops null results and keeps input order; an
     * empty list yields a new empty list. The three mappers below follow the same steps for their
     * entity types.
     */
    public static final List mapAssignmentEvents(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList result = new ArrayList<>();
        for (TimetableEventAndAssignmentDetailEntity entity : (List<TimetableEventAndAssignmentDetailEntity>) list) {
            TimetableEvent event = entity.toTimetableEvent();
            if (event != null) {
                result.add(event);
            }
        }
        return result;
    }

    public static final List mapClassEvents(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList result = new ArrayList<>();
        for (TimetableEventAndClassDetailEntity entity : (List<TimetableEventAndClassDetailEntity>) list) {
            TimetableEvent event = entity.toTimetableEvent();
            if (event != null) {
                result.add(event);
            }
        }
        return result;
    }

    public static final List mapExamEvents(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList result = new ArrayList<>();
        for (TimetableEventAndExamDetailEntity entity : (List<TimetableEventAndExamDetailEntity>) list) {
            TimetableEvent event = entity.toTimetableEvent();
            if (event != null) {
                result.add(event);
            }
        }
        return result;
    }

    public static final List mapQuizEvents(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList result = new ArrayList<>();
        for (TimetableEventAndQuizDetailEntity entity : (List<TimetableEventAndQuizDetailEntity>) list) {
            TimetableEvent event = entity.toTimetableEvent();
            if (event != null) {
                result.add(event);
            }
        }
        return result;
    }

    // Writes a field header with a zero length placeholder and returns where the payload starts.
    public static int beginHeader(Parcel parcel, int i) {
        // OR-ing with -65536 sets all upper 16 bits, marking a size held in the next int; a field
        // id above 0xFFFF would spill into that half and corrupt the marker.
        parcel.writeInt(i | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeBoolean(Parcel parcel, int i, boolean z) {
        // 262144 is 4 << 16, so the header itself records a 4-byte payload and no length int
        // follows.
        parcel.writeInt(i | 262144);
        parcel.writeInt(z ? 1 : 0);
    }

    /**
     * A null value writes nothing, so the field is simply absent from the parcel.
     */
    public static void writeBooleanObject(Parcel parcel, int i, Boolean bool) {
        if (bool == null) {
            return;
        }
        parcel.writeInt(262144 | i);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int i2 = beginHeader(parcel, i);
        parcel.writeBundle(bundle);
        endHeader(parcel, i2);
    }

    public static void writeByteArray(Parcel parcel, int i, byte[] bArr) {
        if (bArr == null) {
            return;
        }
        int i2 = beginHeader(parcel, i);
        parcel.writeByteArray(bArr);
        endHeader(parcel, i2);
    }

    public static void writeDouble(Parcel parcel, int i, double d) {
        // 524288 is 8 << 16, marking the 8-byte payload of a double; writeLongField and
        // writeLongObject use the same marker.
        parcel.writeInt(524288 | i);
        parcel.writeDouble(d);
    }

    // Goes back to the header written by beginHeader and fills in the payload length.
    public static void endHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        // The placeholder int sits four bytes before the payload start: with the header at 100,
        // the placeholder is at 104 and the payload starts at 108; a 12-byte payload ends at 120,
        // so 12 is written at 104 and the position returns to 120.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Writes no field header; the int 1 is a placeholder that is overwritten with the payload
     * size, so the caller controls where the element begins.
     */
    public static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        // Flags pass through unchanged to the element's own writeToParcel.
        parcelable.writeToParcel(parcel, i);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }

    public static void writeBinder(Parcel parcel, int i, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int i2 = beginHeader(parcel, i);
        parcel.writeStrongBinder(iBinder);
        endHeader(parcel, i2);
    }

    /**
     * Always writes the field, unlike writeBooleanObject and writeLongObject, which skip null.
     */
    public static void writeIntField(Parcel parcel, int i, int i2) {
        parcel.writeInt(i | 262144);
        parcel.writeInt(i2);
    }

    public static void writeIntArray(Parcel parcel, int i, int[] iArr) {
        if (iArr == null) {
            return;
        }
        int i2 = beginHeader(parcel, i);
        parcel.writeIntArray(iArr);
        endHeader(parcel, i2);
    }

    public static void writeIntList(Parcel parcel, int i, List<Integer> list) {
        if (list == null) {
            return;
        }
        int i2 = beginHeader(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        int intValue = 0;
        while (intValue < size) {
            // Unboxing a null element throws NullPointerException partway through, leaving the
            // header unpatched.
            parcel.writeInt(((Integer) list.get(intValue)).intValue());
            int i4 = intValue + 1;
            intValue = i4;
        }
        endHeader(parcel, i2);
    }

    public static void writeLongField(Parcel parcel, int i, long j) {
        parcel.writeInt(i | 524288);
        parcel.writeLong(j);
    }

    public static void writeLongObject(Parcel parcel, int i, Long l) {
        if (l == null) {
            return;
        }
        parcel.writeInt(524288 | i);
        parcel.writeLong(l.longValue());
    }

    /**
     * The element's bytes are written directly after the header; endHeader records how many bytes
     * writeToParcel produced.
     */
    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable == null) {
            return;
        }
        int i3 = beginHeader(parcel, i);
        parcelable.writeToParcel(parcel, i2);
        endHeader(parcel, i3);
    }

    public static void writeString(Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        }
        int i2 = beginHeader(parcel, i);
        parcel.writeString(str);
        endHeader(parcel, i2);
    }

    public static void writeStringArray(Parcel parcel, int i, String[] strArr) {
        if (strArr == null) {
            return;
        }
        int i2 = beginHeader(parcel, i);
        parcel.writeStringArray(strArr);
        endHeader(parcel, i2);
    }

    public static void writeStringList(Parcel parcel, int i, List<String> list) {
        if (list == null) {
            return;
        }
        int i2 = beginHeader(parcel, i);
        parcel.writeStringList(list);
        endHeader(parcel, i2);
    }

    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelableArr, int i2) {
        if (parcelableArr == null) {
            return;
        }
        int i3 = beginHeader(parcel, i);
        int length = parcelableArr.length;
        // The count comes before the elements so a reader knows how many entries follow; a null
        // entry is a single 0 int, and others go through writeNestedParcelable with the caller's
        // flags.
        parcel.writeInt(length);
        int i4 = 0;
        while (i4 < length) {
            Parcelable parcelable = parcelableArr[i4];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, parcelable, i2);
            }
            i4 += 1;
        }
        endHeader(parcel, i3);
    }

    public static void writeParcelableList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int i2 = beginHeader(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        int i4 = 0;
        while (i4 < size) {
            Parcelable parcelable = (Parcelable) list.get(i4);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // List elements are always written with flags 0, unlike writeParcelableArray,
                // which passes flags through.
                writeNestedParcelable(parcel, parcelable, 0);
            }
            i4 += 1;
        }
        endHeader(parcel, i2);
    }

    /**
     * Appends i comma-separated question marks, e.g. 3 gives "?,?,?"; zero or a negative count
     * appends nothing.
     */
    public static void appendPlaceholders(StringBuilder sb, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            sb.append("?");
            if (i2 < i - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * Returns -1 when the process lacks the permission or no package name can be found, 0 when the
     * permission has no app op or the op check returns 0, and -2 when the op check returns
     * anything else.
     */
    public static int checkPermissionOp(Context context, String str) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // The check uses this process's own pid and uid, so it reflects what this app holds.
        if (context.checkPermission(str, pid, uid) == -1) {
            return -1;
        }
        String op2 = AppOpsManagerCompat.permissionToOp(str);
        if (op2 == null) {
            return 0;
        }
        // With no package name from the context, the first package registered to the uid is used
        // instead.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int myUid = android.os.Process.myUid();
        String packageName2 = context.getPackageName();
        int checkOp;
        // Taken when the package name still equals the context's own; if it came from the uid
        // lookup, getPackageName is null here and the else branch runs.
        if (myUid == uid && ObjectsCompat.equals(packageName2, packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                // On API 29 and later the op is checked for the calling uid first, then, only if
                // that check returns 0, again for this uid under the context's op package name.
                checkOp = manager.checkOpNoThrow(op2, callingUid, packageName);
                if (checkOp == 0) {
                    String opPackage = context.getOpPackageName();
                    checkOp = manager.checkOpNoThrow(op2, uid, opPackage);
                }
            } else {
                checkOp = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op2, packageName);
            }
        } else {
            checkOp = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op2, packageName);
        }
        if (checkOp == 0) {
            return 0;
        }
        return -2;
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the element unchanged; for null the message names its position, e.g. index 3 gives
     * "at index 3".
     */
    public static Object checkElementNotNull(Object o, int index) {
        if (o == null) {
            throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
        }
        return o;
    }

    public static void checkState(boolean z, String message) {
        if (!z) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Every bit of source must be set in the event's source mask; a source of 0 always matches.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }
}
