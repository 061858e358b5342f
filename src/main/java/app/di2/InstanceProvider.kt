/*
 * Wraps an existing FirebaseUserManager as a Koin definition function, so resolving it hands out
 * that same object.
 */
package app.di2

import app.auth.user.FirebaseUserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 directly so it can be used wherever a (Scope, ParametersHolder) definition
 * lambda is expected; value holds the object to return.
 */
class InstanceProvider(val value: FirebaseUserManager): kotlin.Function2<Scope, ParametersHolder, FirebaseUserManager> {
    override operator fun invoke (scope: Scope, parameters: ParametersHolder): FirebaseUserManager {
        // Scope and parameters are not read, so every call returns the reference given to the
        // constructor.
        return value
    }

}
