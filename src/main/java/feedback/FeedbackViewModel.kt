/*
 * Backs the FAQ and feedback screen. It exposes the FAQ list as a flow that reports a load failure
 * and then emits an empty list. It keeps the testing opt-in switch and the user session in step.
 * It turns screen events into navigation: opening a question navigates with the item packed in a
 * bundle under "item", and sharing the app navigates to the empty route.
 */
package feedback

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.callback.Callback
import app.feedback.FeedbackSender
import app.feedback.ReportRequest
import app.navigation.Route
import app.session.UserSession
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem
import faq.FaqDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import presentation.base.ScreenViewModel
import scene.Scene

/**
 * The FAQ and feedback hub: the FAQs, sharing the app, the testing opt-in, reporting a bug ([reportRequest]) and
 * e-mailing feedback ([sender], [appConfig]).
 */
class FeedbackViewModel(
    faqDataSource: FaqDataSource,
    val reportRequest: ReportRequest,
    val sender: FeedbackSender,
    private val userSession: UserSession,
    @JvmField
    val appConfig: Callback
) : ScreenViewModel() {

    /**
     * Serves both as the screen state this view model reports and as the context that handleError
     * gets when the FAQs fail to load.
     */
    override val viewState: Scene.ScreenState = Scene.ScreenState.UserFeedback

    /** The FAQs; none when they can't be loaded. */
    val items: Flow<List<FrequentlyAskedItem>> = faqDataSource.load().catch { e ->
        handleError(e, viewState)
        // After a failure the flow emits one empty list and then completes, so collectors see no
        // items instead of the exception.
        emit(emptyList())
    }

    /** Whether the user takes part in testing new versions. */
    @JvmField
    val switchState = MutableLiveData(false)

    /**
     * The switch's LiveData is set first and the choice is then stored in the session; switchState
     * starts false and is not read back from the session here.
     */
    fun setTestingOptIn(checked: Boolean) {
        switchState.value = checked
        userSession.setUserTestingOptIn(checked)
    }

    fun sendEvent(event: Event) = when (event) {
        is Event.OpenQuestion -> navigateTo(QuestionRoute(event.item))
        is Event.ShareApp -> navigateTo(Route.Screen.Empty)
    }

    fun track(event: Scene) = trackAnalytics(event)

    sealed class Event {
        data class OpenQuestion(val item: FrequentlyAskedItem) : Event()
        object ShareApp : Event()
    }

    private class QuestionRoute(item: FrequentlyAskedItem) : Route.DestinationProvider {
        override val navigator: NavDirections = object : NavDirections {
            // bundleOf needs item to be a type a Bundle can hold, such as Parcelable or
            // Serializable; any other type makes it throw IllegalArgumentException.
            override val actionId = R.id.action_to_faq_detail
            override val arguments: Bundle = bundleOf("item" to item)
        }
    }
}
