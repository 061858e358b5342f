/*
 * Creates SettingsViewModel from two dependencies that Koin resolves from the current scope by
 * their constructor parameter types.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import newsui.SettingsViewModel

object SettingsViewModelFactory : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel {
        return SettingsViewModel(
            scope.get(),
            scope.get()
        )
    }
}
