package repository

import app.config.MaintenanceConfig

// The first commit's SingleItemSource, set aside: its one implementation, AppUnavailabilityFirebaseRepository, and its
// callers (SplashViewModel, MainApplication) name the members getMaintenanceConfig() and
// startMaintenanceConfigMonitoring(), which the built interface (src/main/java) declares instead of these two.
/**
 * Interface for managing a single configuration item.
 */
interface SingleItemSource {
    /**
     * Fetches the configuration item from the data source.
     *
     * @return The configuration item.
     */
    suspend fun fetchItem(): MaintenanceConfig

    /**
     * Clears the data.
     */
    fun clear()
}
