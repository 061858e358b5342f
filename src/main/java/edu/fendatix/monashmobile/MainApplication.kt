package edu.fendatix.monashmobile

import android.app.Application
import app.di2.PackageManagerModule
import app.logging2.CrashReportingTree
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import timber.log.Timber

/** The app's start: logging, time zones, Firebase and the Koin modules that every screen, worker and widget uses. */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(CrashReportingTree(this))
        AndroidThreeTen.init(this)
        FirebaseApp.initializeApp(this)
        startKoin {
            androidContext(this@MainApplication)
            modules(
                module { PackageManagerModule(this@MainApplication)(this) },
            )
        }
    }

    companion object {
        /** Errors and asserts logged through Timber go to Crashlytics. */
        fun reportError(application: MainApplication, t: Throwable?, message: String) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(message)
            crashlytics.recordException(t ?: RuntimeException(message))
        }
    }
}
