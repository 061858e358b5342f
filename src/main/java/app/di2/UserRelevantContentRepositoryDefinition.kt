/*
 * Builds a UserRelevantContentRepository from the scope's UserSessionManager and BaseDao. The DAO
 * is looked up by the BaseDao type, so a definition bound to that exact type must exist.
 */
package app.di2

import app.data.repository.UserRelevantContentRepository
import app.user.UserSessionManager
import app.dao.BaseDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserRelevantContentRepositoryDefinition : Function2<Scope, ParametersHolder, UserRelevantContentRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserRelevantContentRepository {
        return UserRelevantContentRepository(p1.get<UserSessionManager>(), p1.get<BaseDao>())
    }
}
