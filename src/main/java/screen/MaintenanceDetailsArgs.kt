/*
 * Rebuilds the maintenance details arguments from a navigation bundle holding a serialized
 * FlexibleMaintenanceConfig under "config".
 */
package screen

import android.os.Bundle
import androidx.navigation.NavArgs
import edu.fendatix.monashmobile.domain.maintenance.FlexibleMaintenanceConfig

data class MaintenanceDetailsArgs(val config: FlexibleMaintenanceConfig) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MaintenanceDetailsArgs {
            // The app's class loader lets the bundle deserialize the config class.
            bundle.classLoader = MaintenanceDetailsArgs::class.java.classLoader
            // A missing config throws IllegalArgumentException.
            @Suppress("DEPRECATION")
            val config = requireNotNull(bundle.getSerializable("config") as FlexibleMaintenanceConfig?) {
                "Required argument \"config\" is missing"
            }
            return MaintenanceDetailsArgs(config)
        }
    }
}
