/*
 * Rebuilds the MPass screen's two boolean flags from a navigation Bundle, using the keys
 * ActionBackToMPass writes.
 */
package app.mpass

import android.os.Bundle
import androidx.navigation.NavArgs

data class MPassFragmentArgs(
    val success: Boolean = false,
    val undefinedError: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MPassFragmentArgs {
            bundle.classLoader = MPassFragmentArgs::class.java.classLoader
            val __success: Boolean
            // A missing key falls back to false, the same default as the constructor, so an empty
            // Bundle gives success=false and undefinedError=false.
            if (bundle.containsKey("success")) {
                __success = bundle.getBoolean("success")
            } else {
                __success = false
            }
            val __undefinedError: Boolean
            if (bundle.containsKey("undefinedError")) {
                __undefinedError = bundle.getBoolean("undefinedError")
            } else {
                __undefinedError = false
            }
            return MPassFragmentArgs(__success, __undefinedError)
        }
    }
}
