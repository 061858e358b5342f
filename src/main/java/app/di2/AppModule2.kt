package app.di2

import androidx.activity.n_2
import app.scope.ScopeRegistry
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
import app.widget.timetable.WidgetTimetableViewModel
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
import background.BgSettingsViewModel
import background.BgViewModel
import service.ServiceViewModel
import coroutines.BigDecimalFormatter
import edu.fendatix.monashmobile.presentation.main.MainViewModel
import edu.fendatix.monashmobile.presentation.main.news.NewsViewModel
import exams.schedule.ExamScheduleListViewModel
import onboarding.SubscriptionViewModel
import onboarding.OnboardingViewModel
import onboarding.ReviewFormViewModel
import zenvedex.GoogleCalendarIntroViewModel
import zenvedex.ZenveDexViewModel
import review.ReviewListViewModel
import action.ActionHandler
import action.ActionModel
import newsposts.NewsPostsViewModel
import definitions.BeanDefinition
import melvarix.MelvaRixViewModel
import newsui.SettingsViewModel
import newstags.NewsTagsViewModel
import registrations.ViewModelRegistration
import feedback.FeedbackViewModel
import modules.Module
import presentation.base.BaseViewModel
import presentation.common.model.ResultShimViewModel
import presentation.timetable.DueDatesScheduleListViewModel
import presentation.timetable.NavigationHostViewModel
import presentation.timetable.ScheduleScreen
import presentation.timetable.TimetableViewModel
import presentation.timetable.WeeklyScheduleListViewModel
import faq.FrequentlyAskedQuestionDetailViewModel
import qualifiers.Qualifier
import splash.SplashViewModel
import map.MapViewModel
import timetable.detail.TimetableEventDetailViewModel
import widget.timetable.GlanceableTimetableConfigViewModel

val AppModule2: (Module) -> Unit = { module ->
    val rootQualifier: Qualifier = ScopeRegistry.rootQualifier

    SingleRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = BigDecimalFormatter::class,
            definition = EmptyBgDefinition,
            kind = 1
        ), module, n_2.z(BigDecimalFormatter::class, null, rootQualifier), false
    ).also {
            if (module.isCreatedAtStart) {
               module.eagerInstances.add(it)
            }
        }
    SingleRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = BgViewModel::class,
            definition = BgDefinition,
            kind = 1
        ), module, n_2.z(BgViewModel::class, null, rootQualifier), false
    ).also {
            if (module.isCreatedAtStart) {
               module.eagerInstances.add(it)
            }
        }
    SingleRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = BgSettingsViewModel::class,
            definition = ContextHelperDefinition,
            kind = 1
        ), module, n_2.z(BgSettingsViewModel::class, null, rootQualifier), false
    ).also {
            if (module.isCreatedAtStart) {
               module.eagerInstances.add(it)
            }
        }
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = BaseViewModel::class,
            definition = EmptyViewModelDefinition2,
            kind = 2
        ), module, n_2.z(BaseViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = SplashViewModel::class,
            definition = SplashViewModelDefinition,
            kind = 2
        ), module, n_2.z(SplashViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ReviewFormViewModel::class,
            definition = ReviewFormViewModelDefinition,
            kind = 2
        ), module, n_2.z(ReviewFormViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = OnboardingViewModel::class,
            definition = EmptyViewModelDefinition,
            kind = 2
        ), module, n_2.z(OnboardingViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = MainViewModel::class,
            definition = MainViewModelDefinition,
            kind = 2
        ), module, n_2.z(MainViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = LoginViewModel::class,
            definition = MultiDepViewModelDefinition,
            kind = 2
        ), module, n_2.z(LoginViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = LoginErrorHandler::class,
            definition = SubscriptionViewModelDefinition,
            kind = 2
        ), module, n_2.z(LoginErrorHandler::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ForceUpgradePresenter::class,
            definition = PreferencesViewModelDefinition,
            kind = 2
        ), module, n_2.z(ForceUpgradePresenter::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ReviewListViewModel::class,
            definition = ReviewViewModelDefinition,
            kind = 2
        ), module, n_2.z(ReviewListViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = SubscriptionViewModel::class,
            definition = SubscriptionViewModelProvider,
            kind = 2
        ), module, n_2.z(SubscriptionViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = TimetableViewModel::class,
            definition = TimetableViewModelProvider,
            kind = 2
        ), module, n_2.z(TimetableViewModel::class, null, rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(UserProfileAndSettingsViewModel::class, null, rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = UserProfileAndSettingsViewModel::class,
                definition = PairViewModelProvider,
                kind = 2
            )
        ), false
    )
    val avatarSelectionResultShim = Qualifier("AVATAR_SELECTION_RESULT_SHIM")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = avatarSelectionResultShim,
            definition = ViewModelWrapperDefinition,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, avatarSelectionResultShim, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ServiceViewModel::class,
            definition = ComposedViewModelDefinition,
            kind = 2
        ), module, n_2.z(ServiceViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = AccountDetailsViewModel::class,
            definition = AccountDetailsViewModelDefinition,
            kind = 2
        ), module, n_2.z(AccountDetailsViewModel::class, null, rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(TopUpMPassViewModel::class, null, rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = TopUpMPassViewModel::class,
                definition = ManyDepsViewModelDefinition,
                kind = 2
            )
        ), false
    )
    val paymentClientTokenFetchResultShim = Qualifier("PAYMENT_CLIENT_TOKEN_FETCH_RESULT_SHIM")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = paymentClientTokenFetchResultShim,
            definition = PaymentClientTokenResultShimDefinition,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, paymentClientTokenFetchResultShim, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = TopUpMPassViewModel2::class,
            definition = PaymentViewModelFactory,
            kind = 2
        ), module, n_2.z(TopUpMPassViewModel2::class, null, rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(TopUpErrorViewModel::class, null, rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = TopUpErrorViewModel::class,
                definition = BooleanFlagViewModelFactory,
                kind = 2
            )
        ), false
    )
    val selectPronounsResultShim = Qualifier("SELECT_PRONOUNS_RESULT_SHIM")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = selectPronounsResultShim,
            definition = WrapperViewModelFactory,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, selectPronounsResultShim, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = SelectPronounsViewModel::class,
            definition = PronounsViewModelFactory,
            kind = 2
        ), module, n_2.z(SelectPronounsViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = SettingsViewModel::class,
            definition = EligibilityViewModelFactory,
            kind = 2
        ), module, n_2.z(SettingsViewModel::class, null, rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(AnnouncementsListViewModel::class, null, rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = AnnouncementsListViewModel::class,
                definition = TwoDependencyViewModelDefinition,
                kind = 2
            )
        ), false
    )
    val announcementsListResultShim = Qualifier("announcementsListResultShim")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = announcementsListResultShim,
            definition = SharedViewModelDefinition,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, announcementsListResultShim, rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(AnnouncementDetailViewModel::class, null, rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = AnnouncementDetailViewModel::class,
                definition = SingleDependencyViewModelDefinition,
                kind = 2
            )
        ), false
    )
    val announcementDetailResultShim = Qualifier("announcementDetailResultShim")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = announcementDetailResultShim,
            definition = SharedViewModel3Definition,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, announcementDetailResultShim, rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(AdminFormLinksViewModel::class, null, rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = AdminFormLinksViewModel::class,
                definition = AdminFormLinksViewModelDefinition,
                kind = 2
            )
        ), false
    )
    val zenveDexResultShim = Qualifier("GOOGLE_CALENDAR_SYNC_RESULT_SHIM")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = zenveDexResultShim,
            definition = SharedViewModel5Definition,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, zenveDexResultShim, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ZenveDexViewModel::class,
            definition = ZenveDexViewModelProvider,
            kind = 2
        ), module, n_2.z(ZenveDexViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = GoogleCalendarIntroViewModel::class,
            definition = SettingsViewModelDefinition,
            kind = 2
        ), module, n_2.z(GoogleCalendarIntroViewModel::class, null, rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(NavigationHostViewModel::class, null, rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = rootQualifier,
                primaryType = NavigationHostViewModel::class,
                definition = ProfileViewModelDefinition,
                kind = 2
            )
        ), false
    )
    val scheduleListResultShim = Qualifier("scheduleListResultShim")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = scheduleListResultShim,
            definition = ChannelListViewModelDefinition,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, scheduleListResultShim, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = WeeklyScheduleListViewModel::class,
            definition = WeeklyScheduleListViewModelProvider,
            kind = 2
        ), module, n_2.z(WeeklyScheduleListViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = DueDatesScheduleListViewModel::class,
            definition = DueDatesScheduleListViewModelProvider,
            kind = 2
        ), module, n_2.z(DueDatesScheduleListViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ScheduleScreen::class,
            definition = ScheduleScreenProvider,
            kind = 2
        ), module, n_2.z(ScheduleScreen::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = MapViewModel::class,
            definition = BooleanFlagViewModelProvider,
            kind = 2
        ), module, n_2.z(MapViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ActionModel::class,
            definition = ActionModelDefinition,
            kind = 2
        ), module, n_2.z(ActionModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = ActionHandler::class,
            definition = ActionHandlerDefinition,
            kind = 2
        ), module, n_2.z(ActionHandler::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = TimetableEventDetailViewModel::class,
            definition = TimetableEventDetailViewModelDefinition,
            kind = 2
        ), module, n_2.z(TimetableEventDetailViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = LinkNavigator::class,
            definition = LinkNavigatorDefinition,
            kind = 2
        ), module, n_2.z(LinkNavigator::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = UrlActionListener::class,
            definition = UrlActionListenerDefinition,
            kind = 2
        ), module, n_2.z(UrlActionListener::class, null, rootQualifier), false
    )
    SingleRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = WidgetTimetableViewModel::class,
            definition = ContextProviderFactory,
            kind = 1
        ), module, n_2.z(WidgetTimetableViewModel::class, null, rootQualifier), false
    ).also {
            if (module.isCreatedAtStart) {
               module.eagerInstances.add(it)
            }
        }
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = NewsViewModel::class,
            definition = NewsViewModelFactory,
            kind = 2
        ), module, n_2.z(NewsViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = BrareNexViewModel::class,
            definition = TripleViewModelFactory,
            kind = 2
        ), module, n_2.z(BrareNexViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = NewsPostDetailViewModel::class,
            definition = DetailViewModelFactory,
            kind = 2
        ), module, n_2.z(NewsPostDetailViewModel::class, null, rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = rootQualifier,
            primaryType = MelvaRixViewModel::class,
            definition = WalletViewModelFactory,
            kind = 2
        ), module, n_2.z(MelvaRixViewModel::class, null, rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(NewsTagsViewModel::class, null, ScopeRegistry.rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootQualifier,
                primaryType = NewsTagsViewModel::class,
                definition = ArgumentViewModelDefinition,
                kind = 2
            )
        ), false
    )
    val newsPostResultShim = Qualifier("newsPostResultShim")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = newsPostResultShim,
            definition = SharedViewModel2Definition,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, newsPostResultShim, ScopeRegistry.rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = NewsPostsViewModel::class,
            definition = NewsPostsViewModelDefinition,
            kind = 2
        ), module, n_2.z(NewsPostsViewModel::class, null, ScopeRegistry.rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(InitialLoadViewModel::class, null, ScopeRegistry.rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootQualifier,
                primaryType = InitialLoadViewModel::class,
                definition = InitialLoadViewModelDefinition,
                kind = 2
            )
        ), false
    )
    val pririRexResultShim = Qualifier("ACADEMIC_RESULTS_RESULT_SHIM")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = pririRexResultShim,
            definition = SharedViewModel4Definition,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, pririRexResultShim, ScopeRegistry.rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = PririRexViewModel::class,
            definition = PririRexViewModelDefinition,
            kind = 2
        ), module, n_2.z(PririRexViewModel::class, null, ScopeRegistry.rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = FeedbackViewModel::class,
            definition = DependencyViewModelProvider,
            kind = 2
        ), module, n_2.z(FeedbackViewModel::class, null, ScopeRegistry.rootQualifier), false
    )
    module.modelRegistry(
        n_2.z(FrequentlyAskedQuestionDetailViewModel::class, null, ScopeRegistry.rootQualifier),
        ViewModelRegistration(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootQualifier,
                primaryType = FrequentlyAskedQuestionDetailViewModel::class,
                definition = VaultViewModelDefinition,
                kind = 2
            )
        ), false
    )
    val examScheduleListResultShim = Qualifier("EXAM_SCHEDULE_LIST_RESULT_SHIM")
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = ResultShimViewModel::class,
            qualifier = examScheduleListResultShim,
            definition = ChannelViewModelDefinition,
            kind = 2
        ), module, n_2.z(ResultShimViewModel::class, examScheduleListResultShim, ScopeRegistry.rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = ExamScheduleListViewModel::class,
            definition = ExamScheduleViewModelDefinition,
            kind = 2
        ), module, n_2.z(ExamScheduleListViewModel::class, null, ScopeRegistry.rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = ReportRequest::class,
            definition = ReportRequestProvider,
            kind = 2
        ), module, n_2.z(ReportRequest::class, null, ScopeRegistry.rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = FeedbackSender::class,
            definition = FeedbackSenderProvider,
            kind = 2
        ), module, n_2.z(FeedbackSender::class, null, ScopeRegistry.rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = GlanceableTimetableConfigViewModel::class,
            definition = IntArgViewModelProvider,
            kind = 2
        ), module, n_2.z(GlanceableTimetableConfigViewModel::class, null, ScopeRegistry.rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = CustomTabsSessionHolder::class,
            definition = EmptyFactoryDefinition,
            kind = 2
        ), module, n_2.z(CustomTabsSessionHolder::class, null, ScopeRegistry.rootQualifier), false
    )
    FactoryRegistry.register(
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier,
            primaryType = CustomTabsSSOSessionProvider::class,
            definition = CustomTabsSSOSessionProviderDefinition,
            kind = 2
        ), module, n_2.z(CustomTabsSSOSessionProvider::class, null, ScopeRegistry.rootQualifier), false
    )
}
