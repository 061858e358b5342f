/*
 * Navigation directions to the maintenance details screen, carrying the config.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.maintenance.FlexibleMaintenanceConfig

/** To the details of an announced maintenance window. */
data class MaintenanceDirection(val config: FlexibleMaintenanceConfig) : NavDirections {
    override val actionId: Int = R.id.action_to_maintenance_details

    /**
     * A fresh Bundle is built on each read, with the config under the key "config".
     */
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("config", config) }
}
