/*
 * One class stands in for several callback interfaces, and the convertLambda value fixed at
 * construction selects which branch each method runs. a reads JSON objects into builder-made
 * values. b reads results from a Cursor, or throws with a given cause. e derives a string from a
 * Context. d and i only cast their argument. Values without a dedicated branch fall to each when's
 * else arm.
 */
package app.presentation

import android.content.Context
import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.FirebaseCommonRegistrar
import il.a_2
import io.reactivex.rxjava3.functions.Consumer
import o0.m0_2
import o0.r_2
import java.util.Objects

// The library members R8 merged into DispatchFunction (datatransport, Crashlytics, Firebase common, Firestore and
// Remote Config callbacks), set aside from src/main/java/app/presentation/DispatchFunction.kt, which keeps the app's own.
// Shared implementation of several callbacks; convertLambda selects which one an instance stands for.
class DispatchFunction(
    @JvmField val convertLambda: Int
) : c5.h_2, n5.n_2.a_2<Any?, Any?>, xb.f_2.a_2<Any?>, y9.a_2.a_3<Any?>, xa.k_2<Any?>, xa.j_2<Any?>,
    g7.f_2<Any?, Any?>, r_2, TabLayoutMediator.TabConfigurationStrategy, Consumer<Any?> {

    /**
     * Both object branches read names in a loop and skip unknown keys with skipValue, so extra
     * fields are tolerated. endObject must follow the loop to close the object that beginObject
     * opened.
     */
    override fun a(reader: JsonReader): Any? {
        return when (convertLambda) {
            // Case 9: filename goes to the x9.f_2 builder as read, and contents is Base64-decoded
            // with NO_WRAP before it is stored.
            9 -> {
                val fileBuilder = x9.f_2.a_2()
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "filename" -> fileBuilder.c(reader.nextString())
                        "contents" -> fileBuilder.b(Base64.decode(reader.nextString(), Base64.NO_WRAP))
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                fileBuilder.a()
            }
            10 -> y9.a_2.b(reader)
            11 -> {
                // Case 11: name must be non-null, size and baseAddress are read as longs, and uuid
                // is Base64-decoded and turned into a String with x9.a0_2.a as the charset.
                val imageBuilder = x9.n_2.a_2()
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            val name = reader.nextString()
                            // Throws NullPointerException with the message "Null name" if
                            // nextString returned null.
                            Objects.requireNonNull(name, "Null name")
                            imageBuilder.c = name
                        }
                        "size" -> imageBuilder.b = reader.nextLong()
                        "uuid" -> {
                            val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                            imageBuilder.d = String(bytes, x9.a0_2.a)
                        }
                        "baseAddress" -> imageBuilder.a = reader.nextLong()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                imageBuilder.a()
            }
            else -> y9.a_2.a(reader)
        }
    }

    /**
     * Most cursor branches move the cursor themselves. Cases 14, 15 and else read column 0 of the
     * current row, so their caller must have positioned the cursor first.
     */
    override fun b(o: Any?): Any? {
        return when (convertLambda) {
            1 -> {
                val cursor = o as Cursor
                // Case 1 yields 0 when the cursor has no row.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            // Case 2 never returns: it always throws, with o as the cause.
            2 -> throw SynchronizationException("Timed out while trying to acquire the lock.", o as Throwable)
            3 -> {
                val cursor = o as Cursor
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    // Case 3 builds one object per row from columns 1 to 3. A null column 3 leaves
                    // the extras field null instead of decoding it.
                    val builder = f5.s_2.a()
                    builder.a(cursor.getString(1))
                    val contextBuilder = builder as f5.k_2.a_2
                    contextBuilder.c = q5.a_2.b(cursor.getInt(2))
                    val extras = cursor.getString(3)
                    contextBuilder.b = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
                    list.add(contextBuilder.b())
                }
                list
            }
            // Case 4 is true when the cursor holds at least one row; case 5 advances and reports
            // whether a row was reached.
            4 -> (o as Cursor).count > 0
            5 -> (o as Cursor).moveToNext()
            // Case 6 makes two passes. The first sums the blob sizes so the output is allocated
            // once; the second copies each chunk at a running offset. Example: blobs of 3 and 5
            // bytes give an 8-byte array, with the second blob starting at offset 3.
            6 -> {
                val cursor = o as Cursor
                val chunks = ArrayList<ByteArray>()
                var totalSize = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    chunks.add(blob)
                    totalSize += blob.size
                }
                // Concatenate all blobs into one array
                val bytes = ByteArray(totalSize)
                var offset = 0
                for (index in chunks.indices) {
                    val chunk = chunks[index]
                    System.arraycopy(chunk, 0, bytes, offset, chunk.size)
                    offset += chunk.size
                }
                bytes
            }
            14 -> (o as Cursor).getLong(0)
            15 -> (o as Cursor).getLong(0)
            else -> (o as Cursor).getLong(0)
        }
    }

    /**
     * Case 7 returns minSdkVersion as text, or an empty string if applicationInfo is null. Any
     * other value applies FirebaseCommonRegistrar.a to the installer package name, or returns an
     * empty string when no installer is recorded.
     */
    override fun e(o: Any?): String {
        return when (convertLambda) {
            7 -> {
                val applicationInfo = (o as Context).applicationInfo
                if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
            }
            else -> {
                val context = o as Context
                val installerPackageName = context.packageManager
                    .getInstallerPackageName(context.packageName)
                if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
            }
        }
    }

    /**
     * Only casts o; any other type throws ClassCastException.
     */
    override fun d(o: Any?) {
        o as String
    }

    /**
     * Casts o, throwing ClassCastException for another type, and returns g7.j_2.e(null) whatever
     * the value was.
     */
    override fun i(o: Any?): g7.g_2<Any?> {
        o as zb.c_2
        return g7.j_2.e(null)
    }
}
