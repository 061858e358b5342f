/*
 * Builds the Koin modules that bind the app's interfaces to their definitions. Where two bindings
 * must share state, one MutableStateFlow, PublishProcessor or config object is created in the
 * module block and passed to each definition. Those objects exist once per module value, while
 * each single runs its definition on first request and each factory runs it on every request.
 * Named qualifiers separate the coroutine scope and the config-change streams, and callers must
 * ask for them by the same names.
 */
package app.di2

import app.config.AppConfigChange
import app.config.AppConfigProvider
import app.callback.Callback
import app.config.AppConfig
import app.config.ForcedAppUpgrade
import app.connectivity.AppConfigState
import app.connectivity.ConnectivityStateFlowFactory
import app.firebase.academic.FirebaseApiClient
import app.login.OktaAuthConfig
import app.maintenance.FlexibleMaintenanceViewModel
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityMonitor
import connectivity2.ConnectivityState
import app.dao.DatasetMetaDao
import app.dao.BaseDao
import app.dao.PririRexCache
import app.dao.SmartNoticeDao
import app.dao.UserTimetableEventDao
import app.dao.Marker
import app.dao.PririRexDao
import app.dao.DataManagementDao
import app.dao.UserTimetableEventDatasetDao
import app.dao.SmartNoticesDatasetDao
import app.dao.ComponentConfigurationDao
import edu.fendatix.monashmobile.app.AppLifecycleManager
import edu.fendatix.monashmobile.data.remoteconfig.FirebaseAppConfig
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTargetResolver
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.processors.PublishProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import app.display.LinkLauncher
import coroutines.LocaleZoneProvider
import app.maintenance.MaintenanceStateHolder
import notifications.NotificationHandler
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import presentation.state.StateSource
import notifications.StateFlowHolder
import app.config.MaintenanceConfig
import presentation.state.StateFlowHolder as BooleanStateSource

// Koin modules for the application's dependency injection definitions.

@JvmField
val coreModule = module {
}

/**
 * Koin runs this block once, when the module is built, so the flows and scope below are created
 * once and reused for the life of the app.
 */
@JvmField
val appModule: Module = module {
    // Shared by the state holder and the boolean state source
    val booleanStateFlow = MutableStateFlow(false)

    // Both definitions receive the same booleanStateFlow, so a value set through one binding is
    // seen through the other. Giving either its own flow would split that state.
    single<StateFlowHolder>(definition = BooleanPrefDefinition(booleanStateFlow))

    single<BooleanStateSource>(definition = BooleanStateHolderDefinition(booleanStateFlow))

    // Shared by the app config state and the connectivity holder
    val connectivityFlow = MutableStateFlow(ConnectivityState.UNKNOWN)

    single<AppConfigState>(definition = ProfileDefinition(connectivityFlow))

    single<ConnectivityHolder>(definition = SubjectSourceFactory(connectivityFlow))

    single<FirebaseApiClient>(definition = FirebaseApiClientDefinition)

    // The maintenance state every screen watches
    val maintenanceFlow = MutableStateFlow<MaintenanceConfig?>(null)

    single<MaintenanceStateHolder>(definition = FlowRepositoryFactory(maintenanceFlow))

    single<AppLifecycleManager>(definition = AppLifecycleManagerDefinition)

    single<ConnectivityStateFlowFactory>(definition = ContextRepositoryFactory)

    single<AppConfigProvider>(definition = AppVersionManagerDefinition)

    // The lambda returns the LaunchTargetResolver object itself, so every LinkLauncher request
    // gets that one instance.
    single<LinkLauncher> { LaunchTargetResolver }

    single<LocaleZoneProvider>(definition = LocaleZoneProviderDefinition)

    // With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
    // Nothing in this file cancels the scope.
    val applicationScope = CoroutineScope(SupervisorJob())

    // Callers must ask for this scope with named("APPLICATION_COROUTINE_SCOPE"), because a request
    // for a plain CoroutineScope does not match it.
    single<CoroutineScope>(named("APPLICATION_COROUTINE_SCOPE"), definition = ReturnsSingletonDefinition(applicationScope))
}

@JvmField
val configModule = module {
    single<StateSource>(definition = NotificationStatusCheckerDefinition)

    single<NotificationHandler> {
        NotificationHandler()
    }

    // Declared as a factory, so each injection gets a new ConnectivityMonitor.
    factory<ConnectivityMonitor>(definition = ConnectivityHelperFactoryDefinition)
}

@JvmField
val appConfigModule = module {
    // A PublishProcessor does not replay past items, so subscribers only see changes emitted after
    // they subscribe.
    val appConfigChangePublisher = PublishProcessor.create<AppConfigChange>()

    single<PublishProcessor<AppConfigChange>>(named("APP_CONFIG_CHANGE_PUBLISHER"), definition = ProcessorHolderDefinition(appConfigChangePublisher))

    // The publisher and this observer binding wrap the same processor, so anything published
    // reaches observers of APP_CONFIG_CHANGE_OBSERVER.
    factory<Observable<AppConfigChange>>(named("APP_CONFIG_CHANGE_OBSERVER"), definition = ProcessorFactoryDefinition(appConfigChangePublisher))

    // One remote config instance serves both config types
    val config = FirebaseAppConfig(appConfigChangePublisher)

    single<Callback>(definition = SingleServiceHolder(config))

    // Callback and AppConfig both wrap the same config instance, so they share one remote config
    // state.
    single<AppConfig>(definition = SingleServiceHolder(config))

    // As a factory, this definition runs again on every request, but each time around the same
    // config instance.
    factory<ForcedAppUpgrade>(definition = ServiceGetterProvider(config))
}

@JvmField
val extraModule = module {
    // Declared as a factory, so each injection gets a new view model.
    factory<FlexibleMaintenanceViewModel>(definition = MaintenanceViewModelDefinition)

    single<OktaAuthConfig>(definition = OktaConfigFactory.instance)
}

@JvmField
val mapModule = module {
    scope(named("MAP_SCOPE"), ScopeNoOpDefinition)

    factory<MazeMapView>(definition = MazeMapViewFactoryDefinition)
}

@JvmField
val databaseModule = module {
    // Every database binding here is a single, so each is created on first request and then
    // reused.
    single<AppDatabase>(definition = AppDatabaseDefinition)

    single<Marker>(definition = CourseDaoDefinition)

    single<UserTimetableEventDao>(definition = UnitDaoDefinition)

    single<BaseDao>(definition = AppDatabaseCacheDefinition)

    single<SmartNoticeDao>(definition = EventDaoDefinition)

    single<PririRexCache>(definition = AppDatabaseRepositoryDefinition)

    single<DatasetMetaDao>(definition = AppDatabaseServiceDefinition)

    single<PririRexDao>(definition = DatabaseDaoProvider.instance)

    single<UserTimetableEventDatasetDao>(definition = TimetableDaoDefinition)

    single<DataManagementDao>(definition = SyncStateDaoDefinition)

    single<ComponentConfigurationDao>(definition = SettingsDaoDefinition)

    single<SmartNoticesDatasetDao>(definition = AppDatabaseSyncDefinition)
}
