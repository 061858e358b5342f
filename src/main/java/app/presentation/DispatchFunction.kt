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

// Shared implementation of several callbacks; convertLambda selects which one an instance stands for.
class DispatchFunction(
    @JvmField val convertLambda: Int
) : c5.h_2, n5.n_2.a_2<Any?, Any?>, xb.f_2.a_2<Any?>, y9.a_2.a_3<Any?>, xa.k_2<Any?>, xa.j_2<Any?>,
    g7.f_2<Any?, Any?>, r_2, TabLayoutMediator.TabConfigurationStrategy, Consumer<Any?> {

    override fun a(reader: JsonReader): Any? {
        return when (convertLambda) {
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
                val imageBuilder = x9.n_2.a_2()
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            val name = reader.nextString()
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

    override fun b(o: Any?): Any? {
        return when (convertLambda) {
            1 -> {
                val cursor = o as Cursor
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            2 -> throw SynchronizationException("Timed out while trying to acquire the lock.", o as Throwable)
            3 -> {
                val cursor = o as Cursor
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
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
            4 -> (o as Cursor).count > 0
            5 -> (o as Cursor).moveToNext()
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

    override fun c(view: View, windowInsets: m0_2): m0_2 {
        // 7 selects the system bars (status, navigation and caption bars)
        val insets = windowInsets.c(7)

        // Get the current LayoutParams of the content area
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.topMargin = 0
        layoutParams.bottomMargin = insets.d
        layoutParams.rightMargin = insets.c
        layoutParams.leftMargin = insets.a

        // Apply the adjusted layout params
        view.layoutParams = layoutParams

        return m0_2.b
    }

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

    override fun accept(o: Any?) {
        val e = o as Throwable
        a_2.a.n(e, "Exception while observing news channel changes in channel-posts screen.")
    }

    override fun d(o: Any?) {
        o as String
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    override fun h(e: Exception?) {
        // Nothing to do once scheduling has finished
    }

    override fun i(o: Any?): g7.g_2<Any?> {
        o as zb.c_2
        return g7.j_2.e(null)
    }

    companion object {
        @JvmField val KIND_0 = DispatchFunction(0)
        @JvmField val KIND_1 = DispatchFunction(1)
        @JvmField val KIND_2 = DispatchFunction(2)
        @JvmField val KIND_3 = DispatchFunction(3)
        @JvmField val KIND_4 = DispatchFunction(4)
        @JvmField val KIND_5 = DispatchFunction(5)
        @JvmField val KIND_6 = DispatchFunction(6)
        @JvmField val KIND_7 = DispatchFunction(7)
        @JvmField val KIND_8 = DispatchFunction(8)
        @JvmField val KIND_9 = DispatchFunction(9)
        @JvmField val KIND_10 = DispatchFunction(10)
        @JvmField val KIND_11 = DispatchFunction(11)
        @JvmField val KIND_12 = DispatchFunction(12)
        @JvmField val KIND_13 = DispatchFunction(13)
        @JvmField val KIND_14 = DispatchFunction(14)
        @JvmField val KIND_15 = DispatchFunction(15)
        @JvmField val KIND_16 = DispatchFunction(16)
        @JvmField val KIND_17 = DispatchFunction(17)
        @JvmField val KIND_18 = DispatchFunction(18)
        @JvmField val KIND_19 = DispatchFunction(19)
        @JvmField val KIND_20 = DispatchFunction(20)
        @JvmField val KIND_21 = DispatchFunction(21)

    }
}
