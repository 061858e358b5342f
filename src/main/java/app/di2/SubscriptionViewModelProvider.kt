/*
 * Koin definition that creates a fresh MaintenanceDetailsViewModel on each call; it reads neither
 * the scope nor the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import screen.MaintenanceDetailsViewModel

object SubscriptionViewModelProvider : Function2<Scope, ParametersHolder, MaintenanceDetailsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MaintenanceDetailsViewModel {
        return MaintenanceDetailsViewModel()
    }
}
