/*
 * Holds the view model of one FAQ detail screen and the argument class that reads its question
 * from a bundle.
 */
package faq

import android.os.Bundle
import androidx.navigation.NavArgs
import app.display.StringOrResource
import app.feedback.FeedbackSender
import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem
import presentation.base.ScreenViewModel
import scene.Scene

/** One frequently asked question; its contact button sends feedback through [sender]. */
class FrequentlyAskedQuestionDetailViewModel(val sender: FeedbackSender) : ScreenViewModel() {

    override val viewState: Scene.ScreenState = Scene.ScreenState.UserFeedbackDetails

    /**
     * The label is wrapped as a StringOrResource and sent under the UserFeedbackDetails scene.
     */
    fun contactSupport(label: String) = sender.sendFeedback(Scene.ScreenState.UserFeedbackDetails, StringOrResource(label))
}

/** The FAQ detail screen's argument: the question shown ("item"). */
data class FrequentlyAskedQuestionDetailArgs(val item: FrequentlyAskedItem) : NavArgs {
    companion object {
        /**
         * The safe cast turns a missing or wrongly typed "item" entry into an
         * IllegalArgumentException with a clear message, rather than a cast failure.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FrequentlyAskedQuestionDetailArgs(
            bundle.getSerializable("item") as? FrequentlyAskedItem
                ?: throw IllegalArgumentException("Required argument \"item\" is missing")
        )
    }
}
