package app.di2

import app.maintenance.MaintenanceConfigSource
import kotlin.jvm.functions.Function2
import maintenanceui.MaintenanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MaintenanceViewModelDefinition : Function2<Scope, ParametersHolder, MaintenanceViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MaintenanceViewModel {
        return MaintenanceViewModel(p1.get<MaintenanceConfigSource>())
    }
}
