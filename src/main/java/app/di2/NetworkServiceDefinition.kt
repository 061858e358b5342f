package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.RoomDatabaseManagementRepository
import app.dao.DataManagementDao

object NetworkServiceDefinition: (Scope, ParametersHolder) -> RoomDatabaseManagementRepository {

    override fun invoke(p1: Scope, p2: ParametersHolder): RoomDatabaseManagementRepository {
        val dataManagementDao = p1.get<DataManagementDao>()
        return RoomDatabaseManagementRepository(dataManagementDao)
    }
}
