/*
 * View model base that delivers one-off navigation and display requests to the UI and turns
 * failures into user messages. Requests go into rendezvous channels from coroutines in
 * viewModelScope and come out as flows that the screen collects. receiveAsFlow hands each event to
 * a single collector, and a send suspends until one receives it. Errors follow this path:
 * launchHandleOnMain runs work on IO, passes failures to its handler (handleError by default), and
 * handleError builds a message, optionally records a failure event and queues a ShowMessageAction.
 */
package presentation.base

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.DisplayAction as DisplayRequest
import app.navigation.Route
import edu.fendatix.monashmobile.domain.exception.UnexpectedOutcomeException
import app.display.errorMessage as toMessageDetails
import coroutines.ErrorHandlerLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.ListResult
import scene.Scene as AnalyticsEvent
import scene.EventTracker
import timber.log.Timber

open class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Created with Channel(), so it has no buffer and each send waits for the UI to collect.
     */
    protected val navigationChannel: Channel<Route> = Channel()
    protected val displayChannel: Channel<DisplayRequest> = Channel()

    val navigationEvents: Flow<Route> = navigationChannel.receiveAsFlow()
    val displayEvents: Flow<DisplayRequest> = displayChannel.receiveAsFlow()

    private val analytics: EventTracker by inject()

    fun announceAccessibility(context: Context, text: String) {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Returning early matters because sendAccessibilityEvent throws IllegalStateException when
        // accessibility is disabled.
        if (!accessibilityManager.isEnabled) return

        val a11yEvent = AccessibilityEvent.obtain().apply {
            className = this@BaseViewModel::class.qualifiedName
            packageName = context.packageName
            this.text.add(text)
        }
        accessibilityManager.sendAccessibilityEvent(a11yEvent)
    }

    fun navigateTo(action: Route) {
        Timber.i(
            "Setting navigation action: %s %s -> %s",
            this::class.java.simpleName,
            hashCode(),
            action::class.java.simpleName
        )
        // Sending from a coroutine keeps the caller from blocking while no collector is active;
        // the pending send is cancelled when the view model is cleared.
        viewModelScope.launch {
            navigationChannel.send(action)
        }
    }

    fun display(action: DisplayRequest) {
        Timber.i(
            "Setting display action: %s %s -> %s",
            this::class.java.simpleName,
            hashCode(),
            action::class.java.simpleName
        )
        viewModelScope.launch {
            displayChannel.send(action)
        }
    }

    fun handleError(error: Throwable, state: AnalyticsEvent.ScreenState? = null) {
        // Unexpected outcomes are only rethrown in lab builds.
        if ("release" == "lab") {
            when (error) {
                is UnexpectedOutcomeException -> throw error
            }
        }

        // The converted message is used twice, as failure analytics text and as the displayed
        // message, so both stay consistent.
        val message = error.toMessageDetails(null, false)

        // Failure analytics are recorded only when the caller names the screen state.
        if (state != null) {
            trackAnalytics(AnalyticsEvent.Failure(state, message.message))
        }

        // Goes through display, so the message is queued on displayChannel like any other display
        // request.
        display(DisplayAction.ShowMessageAction(message))
    }

    /** Runs [action] off the main thread; a failure goes to [exceptionHandler], then [success] runs, both on the main thread. */
    fun launchHandleOnMain(
        exceptionHandler: (Throwable) -> Any = { handleError(it) },
        success: (() -> Unit)? = null,
        action: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO + ErrorHandlerLauncher(viewModelScope, exceptionHandler, success)) {
        action()
        // Reached only if action returns normally, since a thrown failure skips this line and goes
        // to the error handler instead.
        withContext(Dispatchers.Main) { success?.invoke() }
    }

    /**
     * Lets IO work switch to the main thread for a block and then return its result.
     */
    suspend fun <R> onMain(block: suspend CoroutineScope.() -> R): R = withContext(Dispatchers.Main, block)

    fun trackAnalytics(analyticsEvent: AnalyticsEvent) {
        analytics.track(analyticsEvent)
    }

    /**
     * Drops whatever the error carries; callers only learn that no list is available.
     */
    fun <T> ListResult<T>.asListOrNull(): List<T>? = when (this) {
        is ListResult.ListSuccess -> items
        is ListResult.ListError -> null
    }
}
