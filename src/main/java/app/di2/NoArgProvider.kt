package app.di2

import resources.DefaultResourceProvider
import params.ParametersHolder
import scopes.Scope

val NoArgProvider: (Scope, ParametersHolder) -> Any = { _, _ -> DefaultResourceProvider() }
