/*
 * On fetchStatus, it logs, asks DataManagementDao to clearAll, then logs completion. It returns no
 * status, and the second log waits until the DAO call returns.
 */
package app.data.repository

import app.dao.DataManagementDao
import app.logging.AppLogger
import repository.SyncStatusSource

class RoomDatabaseManagementRepository(
    private val dataManagementDao: DataManagementDao
) : SyncStatusSource {
    override suspend fun fetchStatus() {
        AppLogger.info("onLogout...")
        dataManagementDao.clearAll()
        AppLogger.info("...completed Room DB cleanup.")
    }
}
