/*
 * Builds a PronounsRepositoryImpl for Koin around the scope's UserSessionManager, constructing a
 * new one on each call and ignoring the supplied parameters.
 */
package app.di2

import app.pronouns.PronounsRepositoryImpl
import app.user.UserSessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountServiceDefinition: (Scope, ParametersHolder) -> PronounsRepositoryImpl {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PronounsRepositoryImpl {
        return PronounsRepositoryImpl(scope.get<UserSessionManager>())
    }
}
