package app.data.repository

import app.dao.DataManagementDao
import logging.AppLogger
import repository.SyncStatusSource

class RoomDatabaseManagementRepository(
    private val dataManagementDao: DataManagementDao
) : SyncStatusSource {
    override suspend fun onLogout() {
        AppLogger.info("onLogout...")
        dataManagementDao.deleteBookmarks()
        AppLogger.info("...completed Room DB cleanup.")
    }
}
