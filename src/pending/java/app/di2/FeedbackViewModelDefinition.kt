/*
 * Supplies Koin with a FeedbackViewModel built from a FeedbackRepository and a Callback resolved
 * from the scope, through one shared definition instance.
 */
package app.di2

import app.callback.Callback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.feedbackrepo.FeedbackRepository
import app.feedbackvm.FeedbackViewModel
import kotlin.jvm.internal.Lambda

class FeedbackViewModelDefinition : Lambda<FeedbackViewModel>(2), Function2<Scope, ParametersHolder, FeedbackViewModel> {
    /**
     * The passed parameters are ignored; both dependencies are looked up unqualified, so Koin
     * fails the call if either is missing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackViewModel = FeedbackViewModel(scope.get(FeedbackRepository::class, null, null), scope.get(Callback::class, null, null))
    companion object {
        val instance = FeedbackViewModelDefinition()
    }
}
