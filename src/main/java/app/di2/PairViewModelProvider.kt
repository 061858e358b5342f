package app.di2

import app.config.AppConfigProvider
import app.profile.UserProfileAndSettingsViewModel
import app.user.UserSessionManager
import params.ParametersHolder
import scopes.Scope

val PairViewModelProvider: (Scope, ParametersHolder) -> Any = { scope, parameters -> UserProfileAndSettingsViewModel(scope.get<app.user.UserSessionManager>(null, null), scope.get<AppConfigProvider>(null, null)) }
