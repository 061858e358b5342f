/*
 * Builds a FrequentlyAskedQuestionDetailViewModel whose sender is the scope's FeedbackSender; the
 * supplied parameters are unused.
 */
package app.di2

import app.feedback.FeedbackSender
import faq.FrequentlyAskedQuestionDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VaultViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return FrequentlyAskedQuestionDetailViewModel(sender = p1.get<FeedbackSender>())
    }
}
