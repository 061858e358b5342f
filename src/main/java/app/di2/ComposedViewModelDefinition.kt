/*
 * Builds a SelectAvatarViewModel for Koin from the scope's AvatarRepository, a qualified
 * avatar-list ResultShimViewModel and the UserSessionManager, passed positionally in that order.
 */
package app.di2

import app.user.UserSessionManager
import app.avatar.AvatarRepository
import avatarpicker.SelectAvatarViewModel
import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import presentation.common.model.ResultShimViewModel

object ComposedViewModelDefinition : Function2<Scope, ParametersHolder, SelectAvatarViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SelectAvatarViewModel {
        val bootstrapActionHandler = p1.get<AvatarRepository>()
        // The AVATAR_SELECTION_RESULT_SHIM qualifier is what selects this instance, because the
        // List<Avatar> type argument is erased at runtime and cannot distinguish it.
        val key = p1.get<ResultShimViewModel<List<Avatar>>>(named("AVATAR_SELECTION_RESULT_SHIM"))
        val configLoader = p1.get<UserSessionManager>()
        return SelectAvatarViewModel(bootstrapActionHandler, key, configLoader)
    }
}
