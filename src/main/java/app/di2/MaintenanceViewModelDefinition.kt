/*
 * Supplies a FlexibleMaintenanceViewModel to Koin, built from the MaintenanceConfigSource resolved
 * in the same scope. If that source has no definition, get throws.
 */
package app.di2

import app.maintenance.MaintenanceConfigSource
import app.maintenance.FlexibleMaintenanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MaintenanceViewModelDefinition : Function2<Scope, ParametersHolder, FlexibleMaintenanceViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FlexibleMaintenanceViewModel {
        return FlexibleMaintenanceViewModel(p1.get<MaintenanceConfigSource>())
    }
}
