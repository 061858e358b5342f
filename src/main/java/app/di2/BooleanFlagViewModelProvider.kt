package app.di2

import params.ParametersHolder
import map.MapViewModel
import scopes.Scope

val BooleanFlagViewModelProvider: (Scope, ParametersHolder) -> Any = { _, (flag: Boolean) -> MapViewModel(flag) }
