package app.di2

import pririrex.PririRexRepository
import android.content.Context
import android.util.DisplayMetrics
import config.ConfigRepository
import datasource.AdminFormsDataSource
import datasource.AppUnavailabilityDataSource
import datasource.AuthSessionDataSource
import datasource.DeviceDataSource
import datasource.SingleItemDataSource
import datasource.SyncStatusDataSource
import events.NewsEventRepository
import image.ImageVariant
import maintenancestate.MaintenanceStateRepository
import taldanor.TaldaNorRepository
import news.api.NewsRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.PronounsRepository
import app.remote.RemoteDataSource
import app.session.SessionStore
import store.LocalStore
import aldetro.TimetableEventRepository

fun appModule(context: Context): Module = module {
    // Screens of hdpi density and above get the large image variant.
    val isHighDensity: Boolean =
        context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH
    val imageVariant: ImageVariant = if (isHighDensity) ImageVariant.LARGE else ImageVariant.MEDIUM
    single<DeviceDataSource>(definition = DeviceDataSourceDefinition(context))
    single<NewsRepository>(definition = NewsRepositoryDefinition(imageVariant))
    single<TimetableEventRepository>(definition = TimetableEventRepositoryDefinition)
    single<NewsEventRepository>(definition = NewsEventRepositoryDefinition)
    single<SingleItemDataSource>(definition = SingleItemDataSourceDefinition)
    single<AdminFormsDataSource>(definition = ContextServiceFactory)
    single<PririRexRepository>(definition = MultiSourceServiceFactory)
    single<LocalStore>(definition = ContextBoundFactory)
    single<AppUnavailabilityDataSource>(definition = IdentityRepositoryFactory)
    single<MaintenanceStateRepository>(definition = MaintenanceStateRepositoryDefinition)
    single<SyncStatusDataSource>(definition = SyncStatusDataSourceDefinition)
    single<PronounsRepository>(definition = PronounsRepositoryDefinition)
    single<AuthSessionDataSource>(definition = AuthSessionDataSourceDefinition)
    single<SessionStore>(definition = SessionStoreDefinition)
    single<RemoteDataSource>(definition = RemoteDataSourceDefinition)
    single<ConfigRepository>(definition = ConfigRepositoryDefinition)
    single<TaldaNorRepository>(definition = TaldaNorRepositoryDefinition)
}
