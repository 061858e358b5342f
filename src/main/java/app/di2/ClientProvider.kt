/*
 * Creates the repository around the data access object found in the Koin scope.
 */
package app.di2

import app.dao.SmartNoticesDatasetDao
import app.data.repository.SmartNoticesFirebaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the DAO with no qualifier and no parameters and ignores the parameters passed in. Each
 * call gives a new repository over whichever DAO the scope holds.
 */
val ClientProvider: (Scope, ParametersHolder) -> SmartNoticesFirebaseRepository = { scope, parameters -> SmartNoticesFirebaseRepository(scope.get<app.dao.SmartNoticesDatasetDao>(null, null)) }
