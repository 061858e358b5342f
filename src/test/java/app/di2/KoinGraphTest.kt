/*
 * Checks the Koin graph that the Robolectric-created application starts. One test asks Koin for
 * each listed type with its qualifier and parameters and gathers every failure into one message.
 * The other checks that types bound to one object return the same instance. The Injected entries
 * stand for what callers ask for, so an entry has to change along with its definition's name or
 * parameter list.
 */
package app.di2

import accountdetails.AccountDetailsViewModel
import android.content.Context
import android.content.pm.PackageManager
import announcements.AnnouncementDetailViewModel
import announcements.AnnouncementsListViewModel
import app.brarenex.BrareNexViewModel
import app.callback.Callback
import app.config.AppConfig
import app.config.AppConfigProvider
import app.config.ForcedAppUpgrade
import app.connectivity.AppConfigState
import app.connectivity.ConnectivityStateFlowFactory
import app.forceupgrade.ForceUpgradeViewModel
import app.links.LinkNavigator
import app.login.ForceUpgradePresenter
import app.login.InitialLoadViewModel
import app.login.LoginErrorHandler
import app.login.LoginViewModel
import app.login.OktaAuthConfig
import app.maintenance.MaintenanceStateHolder
import app.mpass.TopUpErrorViewModel
import app.mpass.TopUpMPassViewModel
import app.mpass.TopUpMPassViewModel2
import app.news2.NewsPostDetailViewModel
import app.prefs.Refreshable
import app.presentation.adminformlinks.AdminFormLinksViewModel
import app.profile.UserProfileAndSettingsViewModel
import app.pronouns2.SelectPronounsViewModel
import app.tabs.CustomTabsSSOSessionProvider
import app.user.UserSessionManager
import avatarpicker.SelectAvatarViewModel
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityMonitor
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.MainApplication
import edu.fendatix.monashmobile.app.AppLifecycleManager
import edu.fendatix.monashmobile.presentation.main.MainViewModel
import edu.fendatix.monashmobile.presentation.main.news.NewsViewModel
import exams.schedule.ExamScheduleListViewModel
import faq.FrequentlyAskedQuestionDetailViewModel
import feedback.FeedbackViewModel
import kotlinx.coroutines.CoroutineScope
import map.MapViewModel
import melvarix.MelvaRixViewModel
import newstags.NewsTagsViewModel
import notifications.NotificationHandler
import onboarding.OnboardingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import payment.MPassTopUpDataSource
import org.robolectric.RuntimeEnvironment
import presentation.base.BaseViewModel
import presentation.common.model.ResultShimViewModel
import presentation.timetable.DueDatesScheduleListViewModel
import presentation.timetable.NavigationHostViewModel
import presentation.timetable.ScheduleScreen
import presentation.timetable.WeeklyScheduleListViewModel
import pririrex.PririRexViewModel
import repository.ComponentRepository
import repository.SingleItemSource
import repository.SyncStatusSource
import repository.TimetableRepository
import safety.ActionModel
import scene.EventTracker
import scene.Scene
import scene.Tracker
import screen.MaintenanceDetailsViewModel
import screen.MaintenanceViewModel
import splash.SplashViewModel
import taldanor.TaldaNorRepository
import timetable.detail.TimetableEventDetailViewModel
import widget.timetable.GlanceableTimetableConfigViewModel
import zenvedex.GoogleCalendarIntroViewModel
import zenvedex.ZenveDexViewModel
import kotlin.reflect.KClass
import presentation.state.StateFlowHolder as WorkerStateFlowHolder
import notifications.StateFlowHolder as LifecycleStateFlowHolder
import newsui.SettingsViewModel as NotificationSettingsViewModel

/**
 * The Koin graph MainApplication starts: every type the app's activities, fragments, view models, workers, widgets,
 * receivers and services inject (by inject/get/viewModel/KoinComponent) resolves, with the parameters its caller gives.
 */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    /**
     * Stops the global Koin context after each test, so the application Robolectric creates for
     * the next test is not refused when it starts Koin again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * One lookup. A null qualifier asks for the unnamed definition. The parameters, when given,
     * are passed to Koin's get as the values a caller would hand over, so the definition receives
     * them in that order.
     */
    private class Injected(val type: KClass<*>, val qualifier: Qualifier? = null, val parameters: ParametersDefinition? = null)

    /**
     * An entry fails when its type has no definition, when the definition is named and the entry
     * is not, or when the parameters do not match what the definition reads, such as the
     * ScreenState for NewsTagsViewModel. ResultShimViewModel appears four times because each name
     * is a separate definition.
     */
    private val injected = listOf(
        // start, shell, services, receivers, workers and widgets
        Injected(Context::class), Injected(PackageManager::class), Injected(UserSessionManager::class),
        Injected(Refreshable::class), Injected(EventTracker::class), Injected(Tracker::class), Injected(Callback::class),
        Injected(AppConfig::class), Injected(AppConfigProvider::class), Injected(ForcedAppUpgrade::class),
        Injected(ConnectivityHolder::class), Injected(ConnectivityMonitor::class), Injected(AppConfigState::class),
        Injected(ConnectivityStateFlowFactory::class), Injected(LifecycleStateFlowHolder::class),
        Injected(WorkerStateFlowHolder::class), Injected(AppLifecycleManager::class), Injected(OktaAuthConfig::class),
        Injected(MaintenanceStateHolder::class), Injected(SingleItemSource::class), Injected(SyncStatusSource::class),
        Injected(NotificationHandler::class), Injected(TimetableRepository::class), Injected(ComponentRepository::class),
        Injected(LocaleZoneProvider::class), Injected(CustomTabsSSOSessionProvider::class),
        Injected(CoroutineScope::class, named("APPLICATION_COROUTINE_SCOPE")),
        // view models and the result shims their screens and view models ask for by name
        Injected(SplashViewModel::class), Injected(ForceUpgradeViewModel::class), Injected(MaintenanceViewModel::class),
        Injected(MaintenanceDetailsViewModel::class), Injected(LoginViewModel::class), Injected(LoginErrorHandler::class),
        Injected(ForceUpgradePresenter::class), Injected(InitialLoadViewModel::class), Injected(OnboardingViewModel::class),
        Injected(LinkNavigator::class), Injected(MainViewModel::class), Injected(BaseViewModel::class),
        Injected(NewsViewModel::class), Injected(NewsPostDetailViewModel::class), Injected(BrareNexViewModel::class),
        Injected(MelvaRixViewModel::class), Injected(NotificationSettingsViewModel::class),
        Injected(NewsTagsViewModel::class, parameters = { parametersOf(Scene.ScreenState.Feed) }),
        Injected(AnnouncementsListViewModel::class), Injected(AnnouncementDetailViewModel::class),
        Injected(FeedbackViewModel::class), Injected(FrequentlyAskedQuestionDetailViewModel::class),
        Injected(AdminFormLinksViewModel::class), Injected(MapViewModel::class, parameters = { parametersOf(true) }),
        Injected(NavigationHostViewModel::class), Injected(WeeklyScheduleListViewModel::class),
        Injected(DueDatesScheduleListViewModel::class), Injected(ScheduleScreen::class),
        Injected(ExamScheduleListViewModel::class), Injected(TimetableEventDetailViewModel::class),
        Injected(GlanceableTimetableConfigViewModel::class, parameters = { parametersOf(7) }),
        Injected(UserProfileAndSettingsViewModel::class), Injected(AccountDetailsViewModel::class),
        Injected(SelectPronounsViewModel::class), Injected(SelectAvatarViewModel::class),
        Injected(TopUpMPassViewModel::class), Injected(TopUpMPassViewModel2::class),
        Injected(TopUpErrorViewModel::class, parameters = { parametersOf(true) }), Injected(ZenveDexViewModel::class),
        Injected(GoogleCalendarIntroViewModel::class), Injected(PririRexViewModel::class), Injected(ActionModel::class),
        Injected(ResultShimViewModel::class, named("scheduleListResultShim")),
        Injected(ResultShimViewModel::class, named("announcementsListResultShim")),
        Injected(ResultShimViewModel::class, named("announcementDetailResultShim")),
        Injected(ResultShimViewModel::class, named("newsPostResultShim")),
    )

    @Test
    fun resolvesEveryInjectedType() {
        // Robolectric creates the application named in the manifest; checking that it is
        // MainApplication ties the graph below to the start that class runs.
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val koin = GlobalContext.get()
        // Each lookup runs inside runCatching, so the loop goes on after a failure. Each failure
        // is recorded as the type's qualified name, the qualifier's value or nothing, and the
        // exception, so one run reports every unresolved entry.
        val failures = injected.mapNotNull { entry ->
            runCatching { koin.get<Any>(entry.type, entry.qualifier, entry.parameters) }.exceptionOrNull()
                ?.let { "${entry.type.qualifiedName} ${entry.qualifier?.value.orEmpty()}: $it" }
        }
        // Comparing with an empty string puts all collected failures, one per line, in the
        // assertion message; with two failing entries the message shows both lines.
        assertEquals("", failures.joinToString("\n"))
    }

    /**
     * Each pair below must come from one object registered under both types; two separate
     * definitions, even singletons, would yield two instances and fail the identity check.
     */
    @Test
    fun sharesOneInstanceBetweenTheTypesOfOneObject() {
        val koin = GlobalContext.get()
        assertTrue(koin.get<UserSessionManager>() === koin.get<Refreshable>())
        assertTrue(koin.get<Callback>() === koin.get<AppConfig>())
        assertTrue(koin.get<MPassTopUpDataSource>() === koin.get<TaldaNorRepository>())
        // Here only the state flows must be the same object; the holders reached through the two
        // types may themselves differ.
        assertTrue(koin.get<ConnectivityHolder>().stateFlow === koin.get<AppConfigState>().stateFlow)
        // The two StateFlowHolder types come from different packages and are imported under
        // aliases; both must expose one flow.
        assertTrue(koin.get<LifecycleStateFlowHolder>().stateFlow === koin.get<WorkerStateFlowHolder>().stateFlow)
    }
}
