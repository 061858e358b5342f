/*
 * Carries the optional formRoute navigation argument and rebuilds it from a Bundle. A missing key
 * and a stored null both give a null formRoute, and the bundle's class loader is set first.
 */
package app.presentation.adminformlinks

import android.os.Bundle
import androidx.navigation.NavArgs

data class AdminFormLinksFragmentArgs(
    val formRoute: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdminFormLinksFragmentArgs {
            bundle.classLoader = AdminFormLinksFragmentArgs::class.java.classLoader

            val formRoute = if (bundle.containsKey("formRoute")) {
                bundle.getString("formRoute")
            } else null

            return AdminFormLinksFragmentArgs(formRoute)
        }
    }
}
