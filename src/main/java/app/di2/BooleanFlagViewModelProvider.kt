/*
 * Builds a MapViewModel from a Boolean passed as the first Koin parameter.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import map.MapViewModel
import org.koin.core.scope.Scope

/**
 * The destructured flag is the first parameter, so a lookup without one, or with a non-Boolean in
 * that position, fails when the instance is created.
 */
val BooleanFlagViewModelProvider: (Scope, ParametersHolder) -> Any = { _, (flag: Boolean) -> MapViewModel(flag) }
