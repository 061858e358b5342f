/*
 * Rebuilds the top-up error screen's arguments from a navigation Bundle, using the keys
 * ActionToTopError writes. isTopUpFailed is optional and defaults to false, while transactionId is
 * required.
 */
package app.mpass

import android.os.Bundle
import androidx.navigation.NavArgs

data class TopUpErrorFragmentArgs(
    val transactionId: String,
    val isTopUpFailed: Boolean
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpErrorFragmentArgs {
            bundle.classLoader = TopUpErrorFragmentArgs::class.java.classLoader

            val __isTopUpFailed: Boolean
            if (bundle.containsKey("isTopUpFailed")) {
                __isTopUpFailed = bundle.getBoolean("isTopUpFailed")
            } else {
                __isTopUpFailed = false
            }

            // transactionId has no default. fromBundle throws IllegalArgumentException both when
            // the key is absent and when it maps to null, so every caller must put a non-null
            // string under this key.
            val __transactionId: String?
            if (bundle.containsKey("transactionId")) {
                __transactionId = bundle.getString("transactionId")
                if (__transactionId == null) {
                    throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
            }
            return TopUpErrorFragmentArgs(__transactionId, __isTopUpFailed)
        }
    }
}
