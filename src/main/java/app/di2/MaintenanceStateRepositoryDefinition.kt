/*
 * Koin definition that creates a fresh FlexibleMaintenanceSource on each call; it reads neither
 * the scope nor the parameters.
 */
package app.di2

import app.maintenance.FlexibleMaintenanceSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MaintenanceStateRepositoryDefinition : Function2<Scope, ParametersHolder, FlexibleMaintenanceSource> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FlexibleMaintenanceSource {
        return FlexibleMaintenanceSource()
    }
}
