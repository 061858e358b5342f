/*
 * Builds the Koin module that registers the app's repositories and data sources as singletons.
 * Each one is created by a prebuilt definition object or class rather than an inline lambda.
 * Screen density is read once, when the module is built, and the chosen image variant is passed
 * into the news definition, so later density changes do not alter it. Koin singles are created on
 * first request and then reused for every later lookup of the same type.
 */
package app.di2

import android.content.Context
import android.util.DisplayMetrics
import app.avatar.AvatarRepository
import app.maintenance.MaintenanceConfigSource
import app.results.CourseResultsRepository
import faq.FaqDataSource
import repository.ComponentRepository
import repository.FlowDataSource
import repository.ItemListSource
import repository.SingleItemSource
import repository.SyncStatusSource
import repository.TimetableRepository
import image.ImageVariant
import taldanor.TaldaNorRepository
import news.api.NewsRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import payment.MPassTopUpDataSource
import app.pronouns.domain.PronounsRepository
import app.remote.RemoteDataSource
import app.session.SessionStore
import aldetro.TimetableEventRepository

fun appModule(context: Context): Module = module {
    // Screens of hdpi density and above get the large image variant.
    val isHighDensity: Boolean =
        context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH
    // A 160 dpi screen gets MEDIUM, while a 240 dpi or 320 dpi screen gets LARGE.
    val imageVariant: ImageVariant = if (isHighDensity) ImageVariant.LARGE else ImageVariant.MEDIUM
    // This definition gets the Context passed to appModule directly rather than looking it up from
    // the scope.
    single<TimetableRepository>(definition = CompositeServiceDefinition(context))
    single<NewsRepository>(definition = NewsRepositoryDefinition(imageVariant))
    single<TimetableEventRepository>(definition = SystemCalendarRepositoryDefinition)
    single<FaqDataSource>(definition = FaqDataSourceDefinition)
    single<ComponentRepository>(definition = DataSourceDefinition)
    single<ItemListSource>(definition = ContextServiceFactory)
    single<CourseResultsRepository>(definition = MultiSourceServiceFactory)
    single<SingleItemSource>(definition = IdentityRepositoryFactory)
    single<MaintenanceConfigSource>(definition = MaintenanceStateRepositoryDefinition)
    single<SyncStatusSource>(definition = NetworkServiceDefinition)
    single<PronounsRepository>(definition = AccountServiceDefinition)
    single<AvatarRepository>(definition = AvatarRepositoryDefinition.instance)
    single<SessionStore>(definition = CalendarTokenServiceDefinition.instance)
    single<RemoteDataSource>(definition = ClientProvider)
    single<FlowDataSource>(definition = SecurityInfoRepositoryDefinition)
    // The bind call lets this one instance also resolve as MPassTopUpDataSource, so both types
    // share the same object and its state.
    single<TaldaNorRepository>(definition = MpassTransactionsFlowDefinition) bind MPassTopUpDataSource::class
}
