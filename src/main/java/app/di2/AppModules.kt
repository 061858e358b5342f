package app.di2

import app.config.AppConfigChange
import app.config.AppConfigProvider
import appconfig.AppConfigRepository
import analytics.internal.s1_2
import app.connectivity.AppConfigState
import app.firebase.academic.FirebaseApiClient
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityMonitor
import connectivity2.ConnectivityState
import core.CoreService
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
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView
import functions.FunctionsApiClient
import io.reactivex.rxjava3.core.i_2
import io.reactivex.rxjava3.processors.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import app.display.LinkLauncher
import coroutines.LocaleZoneProvider
import app.maintenance.MaintenanceStateHolder
import notifications.NotificationHandler
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import remoteconfig.RemoteConfigProvider
import source.BooleanStateSource
import presentation.state.StateSource
import state.StateFlowHolder
import status.MaintenanceStateProvider

// Koin modules for the application's dependency injection definitions.

@JvmField
val coreModule = module {
    single<CoreService> { CoreService() }
}

@JvmField
val appModule: Module = module {
    // Shared by the state holder and the boolean state source
    val booleanStateFlow = MutableStateFlow(false)

    single<StateFlowHolder> { StateFlowHolder(booleanStateFlow) }

    single<BooleanStateSource> { BooleanStateSource(booleanStateFlow) }

    // Shared by the app config state and the connectivity holder
    val connectivityFlow = MutableStateFlow(ConnectivityState.UNKNOWN)

    single<AppConfigState> { AppConfigState(connectivityFlow) }

    single<ConnectivityHolder> { ConnectivityHolder(connectivityFlow) }

    single<FirebaseApiClient> { FirebaseApiClient() }

    // Shared by the maintenance state holder and provider
    val maintenanceFlow = MutableStateFlow<Any?>(null)

    single<MaintenanceStateHolder> { MaintenanceStateHolder(maintenanceFlow) }

    single<MaintenanceStateProvider> { MaintenanceStateProvider(maintenanceFlow) }

    single<AppLifecycleManager> {
        AppLifecycleManager(
            appScope = get<CoroutineScope>(named("APPLICATION_COROUTINE_SCOPE")),
            contextRepository = get(),
            debugLogger = get(),
        )
    }

    single<AppConfigProvider> { AppConfigProvider(get()) }

    single<LinkLauncher> { LinkLauncher() }

    single<LocaleZoneProvider> { LocaleZoneProvider() }

    single<FunctionsApiClient> { FunctionsApiClient(get()) }

    val applicationScope = CoroutineScope(s1_2.c())

    single<CoroutineScope>(named("APPLICATION_COROUTINE_SCOPE")) {
        applicationScope
    }
}

@JvmField
val configModule = module {
    single<StateSource> {
        StateSource
    }

    single<NotificationHandler> {
        NotificationHandler()
    }

    factory<ConnectivityMonitor> {
        ConnectivityMonitor(get())
    }
}

@JvmField
val appConfigModule = module {
    val appConfigChangePublisher = b_2<AppConfigChange>()

    single(named("APP_CONFIG_CHANGE_PUBLISHER")) { appConfigChangePublisher }

    factory<i_2<AppConfigChange>>(named("APP_CONFIG_CHANGE_OBSERVER")) { appConfigChangePublisher }

    // One remote config instance serves both provider types
    val config = FirebaseAppConfig(appConfigChangePublisher)

    single<RemoteConfigProvider> { config }

    single<AppConfigRepository> { config }
}

@JvmField
val extraModule = module {
}

@JvmField
val mapModule = module {
    scope(named("MAP_SCOPE")) {
    }

    factory<MazeMapView> {
        MazeMapView(get())
    }
}

@JvmField
val databaseModule = module {
    single<AppDatabase> {
        AppDatabaseDefinition(this, it)
    }

    single<Marker> {
        get<AppDatabase>().courseDao()
    }

    single<UserTimetableEventDao> {
        get<AppDatabase>().unitDao()
    }

    single<BaseDao> {
        get<AppDatabase>().venueDao()
    }

    single<SmartNoticeDao> {
        get<AppDatabase>().eventDao()
    }

    single<PririRexCache> {
        get<AppDatabase>().pageCacheDao()
    }

    single<DatasetMetaDao> {
        get<AppDatabase>().notificationDao()
    }

    single<PririRexDao> {
        get<AppDatabase>().bookmarkDao()
    }

    single<UserTimetableEventDatasetDao> {
        get<AppDatabase>().timetableDao()
    }

    single<DataManagementDao> {
        get<AppDatabase>().syncStateDao()
    }

    single<ComponentConfigurationDao> {
        get<AppDatabase>().settingsDao()
    }

    single<SmartNoticesDatasetDao> {
        get<AppDatabase>().userDao()
    }
}
