/*
 * A formattable text whose format string comes from a resource and whose arguments are checked at
 * construction and resolved against Resources when the text is requested.
 */
package presentation.common.model

import android.content.res.Resources
import app.display.ActionTextResource as TextResolver
import java.util.Locale

/**
 * A basic text formatting action.
 */
class TextToFormat(val resId: Int, val locale: Locale?, vararg val args: Any) :
    TextResolver {

    /**
     * Any argument other than a TextResolver, String, Int, Long, Float or Double throws here, so a
     * Boolean argument fails on construction rather than at display time.
     */
    init {
        // filter unsupported types...
        for (arg in args) {
            val forceUnsupported = when (arg) {
                is TextResolver, is String, is Int, is Long, is Float, is Double -> {
                    false
                }
                else -> {
                    true
                }
            }
            // throw if unsupported
            if (forceUnsupported) {
                throw IllegalArgumentException(
                    "Unsupported formatting argument $arg. " +
                            "Only TextResolver, String, Int, Long, Float or Double"
                )
            }
        }
    }

    /**
     * Nested TextResolver arguments are resolved first, and a null locale falls back to the device
     * default. Example: a resource "%1$s has %2$d" with args ("Inbox", 3) gives "Inbox has 3".
     */
    override fun resolveText(resources: Resources): String = String.format(
        locale ?: Locale.getDefault(),
        resources.getString(resId),
        *args.map { if (it is TextResolver) it.resolveText(resources) else it }.toTypedArray()
    )

    override fun equals(other: Any?): Boolean {
        return if (other is TextToFormat) {
            other.resId == resId &&
                    other.locale == locale &&
                    other.args.size == args.size &&
                    other.args.mapIndexed { index, arg -> arg == args[index] }.all { it }
        } else {
            false
        }
    }

    /**
     * Uses contentHashCode so argument arrays that equals finds equal element by element yield
     * equal hashes.
     */
    override fun hashCode(): Int {
        var hash = resId
        hash = hash * 31 + (locale?.hashCode() ?: 0)
        hash = hash * 31 + args.contentHashCode()
        return hash
    }

    override fun toString(): String {
        return "TextToFormat($resId, $locale, ${args.contentToString()})"
    }
}
