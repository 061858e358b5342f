package app.di2

import app.pronouns.PronounsRepositoryImpl
import app.user.UserSessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountServiceDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return PronounsRepositoryImpl(scope.get<UserSessionManager>())
    }
}
