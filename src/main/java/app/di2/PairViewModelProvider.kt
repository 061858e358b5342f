/*
 * Creates a UserProfileAndSettingsViewModel from two objects resolved in the Koin scope.
 */
package app.di2

import app.config.AppConfigProvider
import app.profile.UserProfileAndSettingsViewModel
import app.user.UserSessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No parameters are read. Both dependencies are looked up without a qualifier, so creation fails
 * if either type is not registered.
 */
val PairViewModelProvider: (Scope, ParametersHolder) -> Any = { scope, parameters -> UserProfileAndSettingsViewModel(scope.get<app.user.UserSessionManager>(null, null), scope.get<AppConfigProvider>(null, null)) }
