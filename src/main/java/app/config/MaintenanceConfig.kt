/*
 * Holds a planned-maintenance flag with its title and message.
 */
package app.config

data class MaintenanceConfig(
    val plannedMaintenance: Boolean,
    val title: String,
    val message: String
)
