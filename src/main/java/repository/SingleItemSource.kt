package repository

import app.config.MaintenanceConfig

/**
 * Interface for managing a single configuration item.
 */
interface SingleItemSource {
    /**
     * Fetches the configuration item from the data source.
     *
     * @return The configuration item.
     */
    suspend fun getMaintenanceConfig(): MaintenanceConfig

    /**
     * Watches the configuration item and publishes each change.
     */
    fun startMaintenanceConfigMonitoring()
}
