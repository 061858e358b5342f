/*
 * Builds a ForceUpgradePresenter for Koin from the scope's LinkLauncher and
 * FlexibleMaintenanceViewModel.
 */
package app.di2

import app.login.ForceUpgradePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.display.LinkLauncher
import app.maintenance.FlexibleMaintenanceViewModel

object PreferencesViewModelDefinition: (Scope, ParametersHolder) -> Any {

    /**
     * The expression body infers ForceUpgradePresenter as the return type, which still satisfies
     * the Any result the function type declares.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        ForceUpgradePresenter(
            uriResolver = p1.get<LinkLauncher>(),
            flexibleMaintenanceViewModel = p1.get<FlexibleMaintenanceViewModel>()
        )
}
