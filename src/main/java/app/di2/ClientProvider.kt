package app.di2

import app.dao.SmartNoticesDatasetDao
import app.data.repository.SmartNoticesFirebaseRepository
import params.ParametersHolder
import scopes.Scope

val ClientProvider: (Scope, ParametersHolder) -> Any = { scope, parameters -> SmartNoticesFirebaseRepository(scope.get<app.dao.SmartNoticesDatasetDao>(null, null)) }
