/*
 * Koin definition that builds a new AvatarRepository with no dependencies, ignoring the scope and
 * any passed parameters.
 */
package app.di2

import app.avatar.AvatarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

class AvatarRepositoryDefinition : Lambda<AvatarRepository>(2), Function2<Scope, ParametersHolder, AvatarRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvatarRepository = AvatarRepository()
    companion object {
        // One reusable definition object; it holds no state.
        val instance = AvatarRepositoryDefinition()
    }
}
