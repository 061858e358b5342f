package app.di2

import app.auth.user.FirebaseUserManager
import params.ParametersHolder
import scopes.Scope

class InstanceProvider(val value: FirebaseUserManager): kotlin.Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke (scope: Scope, parameters: ParametersHolder): Any {
        return value
    }

}
