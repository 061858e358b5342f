/*
 * Starts the app's services in a fixed order when the process starts. Afterwards it refreshes
 * home-screen widgets on request and forwards errors and error UUIDs to Crashlytics. Both update
 * and enqueueUpdate end in updateComponents, which broadcasts an update to every widget instance
 * of one provider.
 */
package edu.fendatix.monashmobile

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.core.os.bundleOf
import app.components.ComponentUpdater
import app.di2.AppModule2
import app.di2.PackageManagerModule
import app.di2.PublisherModuleDefinition
import app.di2.appConfigModule
import app.di2.appModule
import app.di2.configModule
import app.di2.coreModule
import app.di2.databaseModule
import app.di2.extraModule
import app.di2.mapModule
import app.logging2.CrashReportingTree
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import edu.fendatix.monashmobile.app.AppLifecycleManager
import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.exception.CrashLogUuidWeaver
import edu.fendatix.monashmobile.presentation.appwidget.monashsafe.MonashSafeWidgetProvider
import edu.fendatix.monashmobile.presentation.appwidget.timetable.nextday.NextDayTimetableAppWidgetProvider
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import repository.SingleItemSource
import timber.log.Timber
import java.util.UUID

/** The app's start: logging, time zones, Firebase and the Koin modules that every screen, worker and widget uses. */
class MainApplication : Application(), ComponentUpdater, CrashLogUuidWeaver {

    override fun onCreate() {
        super.onCreate()
        // Planted first so that logging during the rest of startup already reaches
        // CrashReportingTree.
        Timber.plant(CrashReportingTree(this))
        AndroidThreeTen.init(this)
        // Initialized before Koin starts, because FirebaseCrashlytics.getInstance in reportError
        // and onUuidReceived depends on the default FirebaseApp.
        FirebaseApp.initializeApp(this)
        startKoin {
            androidContext(this@MainApplication)
            modules(
                coreModule, appModule, configModule, appConfigModule, extraModule, mapModule, databaseModule,
                appModule(this@MainApplication),
                module { PublisherModuleDefinition(this@MainApplication)(this) },
                module { PackageManagerModule(this@MainApplication)(this) },
                module { AppModule2(this) },
            )
        }
        // Koin's get throws until startKoin has run, so these two lines must stay after it. This
        // one is resolved only to create the instance; the result is not kept.
        get<AppLifecycleManager>()
        get<SingleItemSource>().startMaintenanceConfigMonitoring()
    }

    override fun update(intentActionName: String?, intentContents: Map<String, Any>) =
        updateComponents(NextDayTimetableAppWidgetProvider::class.java, intentActionName, intentContents)

    /**
     * The action is null, so updateComponents sends the standard widget update action.
     */
    override fun enqueueUpdate(componentType: ComponentType, launchParameters: Map<String, Any>) = updateComponents(
        when (componentType) {
            ComponentType.APPWIDGET_UPCOMING_TIMETABLE -> NextDayTimetableAppWidgetProvider::class.java
            ComponentType.APPWIDGET_MONASH_SAFE -> MonashSafeWidgetProvider::class.java
        },
        null,
        launchParameters
    )

    /** Asks every app widget of [provider] to update, with [contents] as extras; the list view they name is reloaded. */
    private fun updateComponents(provider: Class<*>, action: String?, contents: Map<String, Any>) {
        val manager = AppWidgetManager.getInstance(this)
        // This is an empty array when no widget of this provider is placed, and the broadcast is
        // still sent.
        val ids = manager.getAppWidgetIds(ComponentName(this, provider))
        // bundleOf throws IllegalArgumentException for a value type a Bundle can't hold. For
        // contents mapOf("targetResourceId" to 42), the extra is sent and the collection view with
        // id 42 in each widget is told its data changed.
        sendBroadcast(
            Intent(action ?: AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                .putExtras(bundleOf(*contents.toList().toTypedArray()))
        )
        (contents["targetResourceId"] as? Int)?.let { manager.notifyAppWidgetViewDataChanged(ids, it) }
    }

    /** The UUID of the error the user was shown goes with the crash reports that follow. */
    override fun onUuidReceived(uuid: UUID) =
        FirebaseCrashlytics.getInstance().setCustomKey("error_uuid", uuid.toString())

    companion object {
        /** Errors and asserts logged through Timber go to Crashlytics. */
        fun reportError(application: MainApplication, t: Throwable?, message: String) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Logged before the exception is recorded so the message goes with that report. A null
            // throwable is replaced by a RuntimeException carrying the message.
            crashlytics.log(message)
            crashlytics.recordException(t ?: RuntimeException(message))
        }
    }
}
