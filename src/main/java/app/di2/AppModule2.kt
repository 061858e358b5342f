// The blocks below are the bodies Koin's inline single/factory/viewModel leave in a caller: saveMapping and the root
// scope qualifier are Koin's published internals that those inline functions reach.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import org.koin.core.registry.ScopeRegistry
import app.login.ForceUpgradePresenter
import app.login.InitialLoadViewModel
import app.login.LoginErrorHandler
import app.login.LoginViewModel
import app.mpass.TopUpErrorViewModel
import app.mpass.TopUpMPassViewModel
import app.mpass.TopUpMPassViewModel2
import app.pronouns2.SelectPronounsViewModel
import app.presentation.adminformlinks.AdminFormLinksViewModel
import app.profile.UserProfileAndSettingsViewModel
import app.links.LinkNavigator
import app.links.UrlActionListener
import app.brarenex.BrareNexViewModel
import app.news2.NewsPostDetailViewModel
import app.feedback.FeedbackSender
import app.feedback.ReportRequest
import app.tabs.CustomTabsSSOSessionProvider
import app.tabs.CustomTabsSessionHolder
import accountdetails.AccountDetailsViewModel
import pririrex.PririRexViewModel
import announcements.AnnouncementDetailViewModel
import announcements.AnnouncementsListViewModel
import clipboard.ClipboardProvider
import barcode.BarcodeFormatter
import avatarpicker.SelectAvatarViewModel
import coroutines.BigDecimalFormatter
import edu.fendatix.monashmobile.presentation.main.MainViewModel
import edu.fendatix.monashmobile.presentation.main.news.NewsViewModel
import exams.schedule.ExamScheduleListViewModel
import screen.MaintenanceDetailsViewModel
import onboarding.OnboardingViewModel
import app.forceupgrade.ForceUpgradeViewModel
import zenvedex.GoogleCalendarIntroViewModel
import zenvedex.ZenveDexViewModel
import screen.MaintenanceViewModel
import app.safebutton.MonashSafeButtonViewModel
import safety.ActionModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import melvarix.MelvaRixViewModel
import newsui.SettingsViewModel
import newstags.NewsTagsViewModel
import feedback.FeedbackViewModel
import org.koin.core.module.Module
import presentation.base.BaseViewModel
import presentation.common.model.ResultShimViewModel
import presentation.timetable.DueDatesScheduleListViewModel
import presentation.timetable.NavigationHostViewModel
import presentation.timetable.ScheduleScreen
import presentation.timetable.TimetableViewModel
import presentation.timetable.WeeklyScheduleListViewModel
import faq.FrequentlyAskedQuestionDetailViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import splash.SplashViewModel
import map.MapViewModel
import timetable.detail.TimetableEventDetailViewModel
import widget.timetable.GlanceableTimetableConfigViewModel

/**
 * Takes a Module and fills it by hand, in the form Koin's single and factory builders produce.
 * Each entry wraps a BeanDefinition (root scope qualifier, bound class, optional qualifier,
 * creation lambda, Kind) in an instance factory and stores it with saveMapping under
 * indexKey(class, qualifier, rootQualifier). The three SingleInstanceFactory entries build one
 * instance and reuse it; every FactoryInstanceFactory entry builds a fresh object on each lookup.
 * Passing false disallows overriding, so two entries sharing class, qualifier and scope in one
 * module are rejected. That is why each ResultShimViewModel entry carries its own StringQualifier.
 * Blocks that call saveMapping directly rather than inside also register the same way.
 */
val AppModule2: (Module) -> Unit = { module ->
    val rootQualifier: Qualifier = ScopeRegistry.rootScopeQualifier

    SingleInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = BigDecimalFormatter::class,
            definition = EmptyBgDefinition,
            kind = Kind.Singleton
        )
    ).also { module.saveMapping(indexKey(BigDecimalFormatter::class, null, rootQualifier), it, false) }.also {
            // Only the three singleton entries consult createdAtStart, and the flag is read while
            // this lambda runs. It therefore has to be set on the module before the lambda is
            // applied; setting it afterwards leaves these entries lazy.
            if (module.createdAtStart) {
               // Adding the factory to eagerInstances makes Koin build the BigDecimalFormatter at
               // start-up instead of on first request. None of the factory entries below are added
               // here, so they are always built on demand.
               module.eagerInstances.add(it)
            }
        }
    SingleInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = BarcodeFormatter::class,
            definition = BgDefinition,
            kind = Kind.Singleton
        )
    ).also { module.saveMapping(indexKey(BarcodeFormatter::class, null, rootQualifier), it, false) }.also {
            // The check runs after saveMapping, so BarcodeFormatter's mapping is stored whether or
            // not it is eager.
            if (module.createdAtStart) {
               // The object queued here is the same factory just saved, so eager creation and
               // later lookups share one BarcodeFormatter instance.
               module.eagerInstances.add(it)
            }
        }
    SingleInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ClipboardProvider::class,
            definition = ContextHelperDefinition,
            kind = Kind.Singleton
        )
    ).also { module.saveMapping(indexKey(ClipboardProvider::class, null, rootQualifier), it, false) }.also {
            // ClipboardProvider is the last singleton entry; when createdAtStart is false it is
            // created on its first get instead.
            if (module.createdAtStart) {
               // When queued, its definition lambda runs during start-up, so anything it resolves
               // from the scope must already be registered at that point.
               module.eagerInstances.add(it)
            }
        }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = BaseViewModel::class,
            definition = EmptyViewModelDefinition2,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(BaseViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = SplashViewModel::class,
            definition = SplashViewModelDefinition.instance,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(SplashViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ForceUpgradeViewModel::class,
            definition = ReviewFormViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ForceUpgradeViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = OnboardingViewModel::class,
            definition = EmptyViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(OnboardingViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = MainViewModel::class,
            definition = MainViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(MainViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = LoginViewModel::class,
            definition = MultiDepViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(LoginViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = LoginErrorHandler::class,
            definition = SubscriptionViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(LoginErrorHandler::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ForceUpgradePresenter::class,
            definition = PreferencesViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ForceUpgradePresenter::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = MaintenanceViewModel::class,
            definition = ReviewViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(MaintenanceViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = MaintenanceDetailsViewModel::class,
            definition = SubscriptionViewModelProvider,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(MaintenanceDetailsViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = TimetableViewModel::class,
            definition = TimetableViewModelDefinition.instance,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(TimetableViewModel::class, null, rootQualifier), it, false) }
    module.saveMapping(
        indexKey(UserProfileAndSettingsViewModel::class, null, rootQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = UserProfileAndSettingsViewModel::class,
                definition = PairViewModelProvider,
                kind = Kind.Factory
            )
        ), false
    )
    val avatarSelectionResultShim = StringQualifier("AVATAR_SELECTION_RESULT_SHIM")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = avatarSelectionResultShim,
            definition = ViewModelWrapperDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, avatarSelectionResultShim, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = SelectAvatarViewModel::class,
            definition = ComposedViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(SelectAvatarViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = AccountDetailsViewModel::class,
            definition = AccountDetailsViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(AccountDetailsViewModel::class, null, rootQualifier), it, false) }
    module.saveMapping(
        indexKey(TopUpMPassViewModel::class, null, rootQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = TopUpMPassViewModel::class,
                definition = ManyDepsViewModelDefinition,
                kind = Kind.Factory
            )
        ), false
    )
    val paymentClientTokenFetchResultShim = StringQualifier("PAYMENT_CLIENT_TOKEN_FETCH_RESULT_SHIM")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = paymentClientTokenFetchResultShim,
            definition = ResultShimViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, paymentClientTokenFetchResultShim, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = TopUpMPassViewModel2::class,
            definition = PaymentViewModelFactory,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(TopUpMPassViewModel2::class, null, rootQualifier), it, false) }
    module.saveMapping(
        indexKey(TopUpErrorViewModel::class, null, rootQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = TopUpErrorViewModel::class,
                definition = BooleanFlagViewModelFactory,
                kind = Kind.Factory
            )
        ), false
    )
    val selectPronounsResultShim = StringQualifier("SELECT_PRONOUNS_RESULT_SHIM")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = selectPronounsResultShim,
            definition = WrapperViewModelFactory,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, selectPronounsResultShim, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = SelectPronounsViewModel::class,
            definition = PronounsViewModelFactory,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(SelectPronounsViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = SettingsViewModel::class,
            definition = SettingsViewModelFactory,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(SettingsViewModel::class, null, rootQualifier), it, false) }
    module.saveMapping(
        indexKey(AnnouncementsListViewModel::class, null, rootQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = AnnouncementsListViewModel::class,
                definition = TwoDependencyViewModelDefinition,
                kind = Kind.Factory
            )
        ), false
    )
    val announcementsListResultShim = StringQualifier("announcementsListResultShim")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = announcementsListResultShim,
            definition = SharedViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, announcementsListResultShim, rootQualifier), it, false) }
    module.saveMapping(
        indexKey(AnnouncementDetailViewModel::class, null, rootQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = AnnouncementDetailViewModel::class,
                definition = SingleDependencyViewModelDefinition,
                kind = Kind.Factory
            )
        ), false
    )
    val announcementDetailResultShim = StringQualifier("announcementDetailResultShim")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = announcementDetailResultShim,
            definition = SharedViewModel3Definition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, announcementDetailResultShim, rootQualifier), it, false) }
    module.saveMapping(
        indexKey(AdminFormLinksViewModel::class, null, rootQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = AdminFormLinksViewModel::class,
                definition = AdminFormLinksViewModelDefinition,
                kind = Kind.Factory
            )
        ), false
    )
    val zenveDexResultShim = StringQualifier("GOOGLE_CALENDAR_SYNC_RESULT_SHIM")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = zenveDexResultShim,
            definition = SharedViewModel5Definition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, zenveDexResultShim, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ZenveDexViewModel::class,
            definition = ZenveDexViewModelProvider.instance,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ZenveDexViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = GoogleCalendarIntroViewModel::class,
            definition = SettingsViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(GoogleCalendarIntroViewModel::class, null, rootQualifier), it, false) }
    module.saveMapping(
        indexKey(NavigationHostViewModel::class, null, rootQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = NavigationHostViewModel::class,
                definition = ProfileViewModelDefinition,
                kind = Kind.Factory
            )
        ), false
    )
    val scheduleListResultShim = StringQualifier("scheduleListResultShim")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = scheduleListResultShim,
            definition = ChannelListViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, scheduleListResultShim, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = WeeklyScheduleListViewModel::class,
            definition = WeeklyScheduleListViewModelDefinition.instance,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(WeeklyScheduleListViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = DueDatesScheduleListViewModel::class,
            definition = DueDatesScheduleListViewModelDefinition.instance,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(DueDatesScheduleListViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ScheduleScreen::class,
            definition = ScheduleScreenDefinition.instance,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ScheduleScreen::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = MapViewModel::class,
            definition = BooleanFlagViewModelProvider,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(MapViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ActionModel::class,
            definition = ActionModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ActionModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = MonashSafeButtonViewModel::class,
            definition = ActionViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(MonashSafeButtonViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = TimetableEventDetailViewModel::class,
            definition = TimetableEventDetailViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(TimetableEventDetailViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = LinkNavigator::class,
            definition = LinkNavigatorFactoryDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(LinkNavigator::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = UrlActionListener::class,
            definition = LinkNavigatorViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(UrlActionListener::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = NewsViewModel::class,
            definition = NewsViewModelFactory,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(NewsViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = BrareNexViewModel::class,
            definition = TripleViewModelFactory,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(BrareNexViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = NewsPostDetailViewModel::class,
            definition = DetailViewModelFactory,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(NewsPostDetailViewModel::class, null, rootQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = MelvaRixViewModel::class,
            definition = WalletViewModelFactory,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(MelvaRixViewModel::class, null, rootQualifier), it, false) }
    module.saveMapping(
        indexKey(NewsTagsViewModel::class, null, ScopeRegistry.rootScopeQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = NewsTagsViewModel::class,
                definition = ArgumentViewModelDefinition,
                kind = Kind.Factory
            )
        ), false
    )
    val newsPostResultShim = StringQualifier("newsPostResultShim")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = newsPostResultShim,
            definition = SharedViewModel2Definition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, newsPostResultShim, ScopeRegistry.rootScopeQualifier), it, false) }
    module.saveMapping(
        indexKey(InitialLoadViewModel::class, null, ScopeRegistry.rootScopeQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = InitialLoadViewModel::class,
                definition = InitialLoadViewModelDefinition,
                kind = Kind.Factory
            )
        ), false
    )
    val pririRexResultShim = StringQualifier("ACADEMIC_RESULTS_RESULT_SHIM")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = pririRexResultShim,
            definition = SharedViewModel4Definition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, pririRexResultShim, ScopeRegistry.rootScopeQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = PririRexViewModel::class,
            definition = PririRexViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(PririRexViewModel::class, null, ScopeRegistry.rootScopeQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = FeedbackViewModel::class,
            definition = DependencyViewModelProvider.instance,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(FeedbackViewModel::class, null, ScopeRegistry.rootScopeQualifier), it, false) }
    module.saveMapping(
        indexKey(FrequentlyAskedQuestionDetailViewModel::class, null, ScopeRegistry.rootScopeQualifier),
        FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = FrequentlyAskedQuestionDetailViewModel::class,
                definition = VaultViewModelDefinition,
                kind = Kind.Factory
            )
        ), false
    )
    val examScheduleListResultShim = StringQualifier("EXAM_SCHEDULE_LIST_RESULT_SHIM")
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = examScheduleListResultShim,
            definition = ChannelViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ResultShimViewModel::class, examScheduleListResultShim, ScopeRegistry.rootScopeQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = ExamScheduleListViewModel::class,
            definition = ExamScheduleViewModelDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ExamScheduleListViewModel::class, null, ScopeRegistry.rootScopeQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = ReportRequest::class,
            definition = ReportRequestDefinition.instance,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(ReportRequest::class, null, ScopeRegistry.rootScopeQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = FeedbackSender::class,
            definition = FeedbackSenderDefinition.instance,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(FeedbackSender::class, null, ScopeRegistry.rootScopeQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = GlanceableTimetableConfigViewModel::class,
            definition = IntArgViewModelProvider,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(GlanceableTimetableConfigViewModel::class, null, ScopeRegistry.rootScopeQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = CustomTabsSessionHolder::class,
            definition = EmptyFactoryDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(CustomTabsSessionHolder::class, null, ScopeRegistry.rootScopeQualifier), it, false) }
    FactoryInstanceFactory(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = CustomTabsSSOSessionProvider::class,
            definition = CustomTabsSsoSessionProviderDefinition,
            kind = Kind.Factory
        )
    ).also { module.saveMapping(indexKey(CustomTabsSSOSessionProvider::class, null, ScopeRegistry.rootScopeQualifier), it, false) }
}
