/*
 * Koin factory function that builds a new FeedbackViewModel on each call, resolving its five
 * collaborators from the given scope; the parameters holder is ignored.
 */
package app.di2

import app.callback.Callback
import app.feedback.FeedbackSender
import app.feedback.ReportRequest
import faq.FaqDataSource
import feedback.FeedbackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.UserSession

/**
 * Function for resolving Feedback view model dependencies...
 */
class DependencyViewModelProvider : (Scope, ParametersHolder) -> FeedbackViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): FeedbackViewModel {
        // The arguments are positional, so their order must match the FeedbackViewModel
        // constructor, and a missing binding makes scope.get throw.
        return FeedbackViewModel(
            scope.get<FaqDataSource>(),
            scope.get<ReportRequest>(),
            scope.get<FeedbackSender>(),
            scope.get<UserSession>(),
            scope.get<Callback>()
        )
    }

    companion object {
        val instance = DependencyViewModelProvider()
    }
}
