/*
 * Turns the repository's stream of course results into screen state: the selected course, the list
 * of course titles, and an adapter item list wrapped in a Resource. Each derived flow combines the
 * observed courses with courseIndex and, for the list, errorState, and is started eagerly in
 * viewModelScope. fetchResultsIfStale asks the repository to refresh, then either records the
 * returned throwable in errorState or signs the user out; the combined flows re-emit on their own.
 * openLink navigates to an internal URL and records an analytics event.
 */
package pririrex

import app.pririrex.adapter.PririRexAdapterItem
import app.pririrex.adapter.PririRexAdapterItem.CourseSelectorHeaderItem
import app.pririrex.adapter.PririRexAdapterItem.DisclaimerItem
import app.pririrex.adapter.PririRexAdapterItem.LinksItem
import app.pririrex.adapter.PririRexAdapterItem.TeachingPeriodHeaderItem
import app.pririrex.adapter.PririRexAdapterItem.UnitAttemptItem
import androidx.lifecycle.viewModelScope
import presentation.base.ScreenViewModel
import app.callback.Callback
import callbacks.ResultListener
import presentation.common.model.ResultShimViewModel
import app.dataset.CloudDataset
import app.display.StringOrResource
import edu.fendatix.monashmobile.domain.common.model.Link
import app.exception.ApiException2
import app.exception.InvalidUserSessionException
import edu.fendatix.monashmobile.presentation.main.pririrex.EncumbranceLinkClickHandler
import app.exception.NetworkConnectionException
import app.feedback.FeedbackSender
import logging.AppLogger
import app.navigation.Route
import result.Resource
import app.results.AppException
import app.results.CourseResultsRepository
import scene.Action
import scene.Action.ItemAction
import scene.Scene
import app.user.UserSessionManager
import app.viewmodel.ViewModelLogout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.net.URL

class PririRexViewModel(
    private val user: UserSessionManager,
    private val pririRexRepository: CourseResultsRepository,
    val appConfig: Callback,
    val reportBugViewModel: FeedbackSender,
    val resultShimViewModel: ResultShimViewModel<ArrayList<PririRexAdapterItem>>
) : ScreenViewModel(), ViewModelLogout {

    override val viewState = Scene.ScreenState.AcademicResult

    private val pririRex = pririRexRepository.observeCourses()
    /**
     * Position of the selected course in the repository's list, starting at the first course;
     * courseResults and resultsState both read it.
     */
    val courseIndex = MutableStateFlow(0)
    /**
     * Last refresh failure, or null once a refresh returns no throwable.
     */
    private val errorState = MutableStateFlow<Throwable?>(null)

    /** The results list's state, as the results screen reads it. */
    val listState get() = resultShimViewModel

    /**
     * Empty course lists are filtered out so the lookup by index only runs once at least one
     * course exists; until then the state holds null.
     */
    val courseResults = combine(pririRex.filter { it.data.isNotEmpty() }, courseIndex) { results, index ->
        AppLogger.debug("Emitting course results: ${results.data[index]}")
        results.data[index]
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val resultsState =
        combine(
            pririRex,
            courseIndex,
            errorState
        ) { results, index, error ->
            val resource = when {
                // An error only replaces the list once fetching has stopped; while
                // results.isFetching is true the existing data keeps showing.
                error != null && !results.isFetching -> Resource.ErrorState(error)
                else -> {
                    // An index outside the list gives null items, so the success carries null data
                    // rather than throwing.
                    val adapterItems = results.data.getOrNull(index)?.run {
                        // Order example: with attemptStatus 3 and periods A and B, the list is
                        // course header, A header, A units, LinksItem, B header, B units,
                        // DisclaimerItem; with any other status LinksItem is left out.
                        mutableListOf<PririRexAdapterItem>(
                            CourseSelectorHeaderItem(attemptStatus)
                        ).apply {
                            // The first teaching period comes before the links item
                            data.firstOrNull()?.let { teachingPeriod ->
                                add(TeachingPeriodHeaderItem(teachingPeriod.description))
                                addAll(teachingPeriod.units.map {
                                    // The flag is true for the unit equal to the period's last
                                    // unit, compared with equals.
                                    UnitAttemptItem(it, it == teachingPeriod.units.last())
                                })
                            }
                            // LinksItem goes right after the first period, and only when
                            // attemptStatus is 3.
                            if (attemptStatus == 3) {
                                add(LinksItem)
                            }
                            data.drop(1).forEach { period ->
                                add(TeachingPeriodHeaderItem(period.description))
                                addAll(period.units.map {
                                    UnitAttemptItem(it, it == period.units.last())
                                })
                            }
                            add(DisclaimerItem)
                        }
                    }
                    Resource.ItemSuccess(
                        results.withData(
                            adapterItems
                        )
                    )
                }
            }
            resource
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            Resource.ItemSuccess(
                CloudDataset<List<PririRexAdapterItem>?>(emptyList(), 0L, 0L, 0L, 0, true)
            )
        )

    /**
     * Titles keep the repository's order, so a position in this list matches courseIndex.
     */
    val courseNames = pririRex.map { results ->
        results.data.map { it.title }.also {
            AppLogger.debug("Emitting course name list: $it")
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val signOutListener = SignOutListener()

    fun fetchResultsIfStale(refresh: Boolean) {
        // Runs on the IO dispatcher inside viewModelScope, so the refresh is cancelled with the
        // view model.
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            pririRexRepository
                .refreshCourses(refresh)
                .apply {
                    // The repository returns a throwable or null; null means success and clears
                    // the error. ApiError6904 must stay above the general AppException branch to
                    // be logged, and an invalid session signs out without touching errorState.
                    when {
                        this == null -> errorState.value = null
                        this is InvalidUserSessionException -> {
                            AppLogger.warning(this, "Invalid session, logging user out.")
                            logout(user, signOutListener, "pririRexSignOut")
                        }
                        this is AppException.ApiError6904 -> {
                            AppLogger.error(this, "Unexpected exception fetching academic results.")
                            errorState.value = this
                        }
                        this is AppException || this is NetworkConnectionException -> {
                            errorState.value = this
                        }
                        else -> {
                            AppLogger.error(this, "Unexpected exception fetching academic results.")
                            errorState.value = this
                        }
                    }
                }
        }
    }

    fun openLink(title: String, url: URL) {
        // Navigation comes first; the analytics event then records the same URL with the internal
        // link type.
        navigateTo(Route.Screen.InternalUrl(url))
        trackAnalytics(
            Scene.ShowText(
                viewState,
                ItemAction.OpenUrl,
                StringOrResource(title),
                Action.Url(url, Link.LinkType.INTERNAL, null)
            )
        )
    }

    fun onNoUnitsLinkClicked(label: String) {
        // Does nothing when no URL is configured.
        appConfig.examResultsHelpUrl?.let { openLink(label, it) }
    }

    fun onEmbargoLinkClicked(label: String) {
        appConfig.pririRexReleaseDateAccessUrl?.let { openLink(label, it) }
    }

    /**
     * A new handler is built around this view model on each click.
     */
    fun onEncumbranceLinkClicked(label: String) = EncumbranceLinkClickHandler(this)(label)

    /** Opens the feedback form about the results screen, with the error shown if any. */
    fun reportIssue(label: String) {
        // An error code is only sent when the current error is an ApiException2; otherwise it is
        // null.
        reportBugViewModel.sendFeedback(viewState, StringOrResource(label), (errorState.value as? ApiException2)?.errorCode)
    }

    /**
     * Passed to logout; only onMessage acts, invalidating the session, and the other callbacks do
     * nothing.
     */
    inner class SignOutListener : ResultListener {
        override fun onMessage(tag: String) {
            AppLogger.debug("OKTAAUTH: academic results onSignedOut...tag: $tag")
            user.invalidate()
        }

        override fun onError(e: Throwable?) {
        }

        override fun onResult(tokens: UserSessionManager.LoginTokens) {
        }

        override fun onComplete() {
        }
    }
}
