/*
 * Supplies a Koin definition lambda that builds a resource provider from no arguments.
 */
package app.di2

import resources.DefaultResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both the scope and the parameters are ignored, and each call constructs a new
 * DefaultResourceProvider.
 */
val NoArgProvider: (Scope, ParametersHolder) -> Any = { _, _ -> DefaultResourceProvider() }
