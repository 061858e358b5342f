/*
 * Wraps the scope's DataManagementDao in a new RoomDatabaseManagementRepository and returns it
 * only as a SyncStatusSource, so consumers never see the concrete repository type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.RoomDatabaseManagementRepository
import app.dao.DataManagementDao
import repository.SyncStatusSource

object NetworkServiceDefinition: (Scope, ParametersHolder) -> SyncStatusSource {

    override fun invoke(p1: Scope, p2: ParametersHolder): SyncStatusSource {
        val dataManagementDao = p1.get<DataManagementDao>()
        return RoomDatabaseManagementRepository(dataManagementDao)
    }
}
