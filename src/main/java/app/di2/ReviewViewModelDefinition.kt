package app.di2

import app.data.review.ReviewRepository
import app.feedback.FeedbackSender
import app.review.ReviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReviewViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ReviewViewModel(
            repository = scope.get<ReviewRepository>(),
            feedbackSender = scope.get<FeedbackSender>()
        )
    }
}
