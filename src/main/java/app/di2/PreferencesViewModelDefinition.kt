package app.di2

import app.login.ForceUpgradePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.display.LinkLauncher
import app.callback.Callback

object PreferencesViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(p1: Scope, p2: ParametersHolder) =
        ForceUpgradePresenter(
            launcher = p1.get<LinkLauncher>(),
            successCallback = p1.get<Callback>()
        )
}
