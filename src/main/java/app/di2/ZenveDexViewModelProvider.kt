/*
 * Koin factory that creates a ZenveDexViewModel from the scope's SessionStore and a Boolean
 * ResultShimViewModel, ignoring any passed parameters.
 */
package app.di2

import app.session.SessionStore
import zenvedex.ZenveDexViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import presentation.common.model.ResultShimViewModel

class ZenveDexViewModelProvider : (Scope, ParametersHolder) -> ZenveDexViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): ZenveDexViewModel {
        val sessionStore = scope.get<SessionStore>()
        // The qualifier must match the name under which that shim is declared, or resolution
        // fails; unnamed ResultShimViewModel bindings are not picked here.
        val resultShim = scope.get<ResultShimViewModel<Boolean>>(named("GOOGLE_CALENDAR_SYNC_RESULT_SHIM"))
        return ZenveDexViewModel(sessionStore, resultShim)
    }

    companion object {
        val instance = ZenveDexViewModelProvider()
    }
}
