/*
 * Assembles a PririRexViewModel from five Koin-resolved dependencies: UserSessionManager,
 * CourseResultsRepository, Callback, FeedbackSender and a ResultShimViewModel found by name.
 */
package app.di2

import pririrex.PririRexViewModel
import app.callback.Callback
import app.feedback.FeedbackSender
import app.pririrex.adapter.PririRexAdapterItem
import presentation.common.model.ResultShimViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.results.CourseResultsRepository
import app.user.UserSessionManager

/**
 * Academic results view model definition.
 */
object PririRexViewModelDefinition : Function2<Scope, ParametersHolder, PririRexViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PririRexViewModel {
        val userSessionManager = p1.get<UserSessionManager>(UserSessionManager::class, null, null)
        val courseResultsRepository = p1.get<CourseResultsRepository>(CourseResultsRepository::class, null, null)
        val callback = p1.get<Callback>(Callback::class, null, null)
        val feedbackSender = p1.get<FeedbackSender>(FeedbackSender::class, null, null)
        // The shim must be registered under the "ACADEMIC_RESULTS_RESULT_SHIM" name; Koin matches
        // on class and qualifier only, so the ArrayList<PririRexAdapterItem> type argument is not
        // checked at lookup.
        val androidViewModelShim = p1.get<ResultShimViewModel<ArrayList<PririRexAdapterItem>>>(
            clazz = ResultShimViewModel::class,
            qualifier = named(name = "ACADEMIC_RESULTS_RESULT_SHIM"),
            parameters = null
        )
        // Arguments are positional, so their order must match the constructor's parameter order.
        return PririRexViewModel(
            userSessionManager,
            courseResultsRepository,
            callback,
            feedbackSender,
            androidViewModelShim
        )
    }
}
