/*
 * Watches the whole app process moving between foreground and background and reacts to each
 * change. Each onStart creates a fresh coroutine scope and connectivity source, cancels any hourly
 * timer, and sends three events describing device settings to the event tracker. It then refreshes
 * the profile of a signed-in user and emits true to the presence flow. onStop emits false, starts
 * an hourly config refresh, tracks a forward-navigation event, stops connectivity and cancels the
 * scope. The scope, connectivity and hourlyTimer fields carry state from onStart to the next
 * onStop.
 */
package edu.fendatix.monashmobile.app

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.callback.Callback
import app.connectivity.ConnectivityStateFlowFactory
import app.user.UserSessionManager
import connectivity2.ConnectivityStateSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.AppLogger
import notifications.StateFlowHolder
import scene.Action
import scene.EventTracker
import scene.Scene
import java.util.concurrent.TimeUnit

class AppLifecycleManager(
    private val context: Context,
    private val appConfig: Callback,
    private val analyticsManager: EventTracker,
    private val user: UserSessionManager,
    private val userPresenceMutableStateFlowHolder: StateFlowHolder,
    private val connectivityMonitorAppServiceManager: ConnectivityStateFlowFactory,
) : DefaultLifecycleObserver {
    /**
     * Stays null until the first onStart, so the safe calls in onStop do nothing before then; each
     * onStart replaces it.
     */
    private var scope: CoroutineScope? = null
    private var connectivity: ConnectivityStateSource? = null
    /**
     * Holds the hourly subscription started in onStop; onStart disposes it, so refreshes run only
     * while the app is backgrounded.
     */
    private var hourlyTimer: Disposable? = null
    private val notificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Assigned in onStart before anything reads it; no other method reads it.
     */
    private lateinit var accessibilityManager: AccessibilityManager
    private lateinit var resConfiguration: Configuration

    init {
        // The process-wide lifecycle sends onStart and onStop when the app as a whole enters or
        // leaves the foreground, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        AppLogger.instance.log("App foregrounded")
        // Inside apply, scope refers to the field, so the new scope is stored for onStop while the
        // local value serves the rest of this method.
        val scope =
            CoroutineScope(SupervisorJob())
                .apply {
                    scope = this
                }
        // The connectivity source is tied to this scope; onStop stops it before cancelling the
        // scope.
        connectivity = connectivityMonitorAppServiceManager.createConnectivityImpl(scope)

        // Ends the refresh timer left from the previous background period.
        hourlyTimer?.dispose()
        hourlyTimer = null

        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        resConfiguration = context.resources.configuration

        analyticsManager.track(
            Scene.Wrapped(
                Action.NavigationAction.BackNavigation,
            ),
        )
        analyticsManager.track(
            Scene.Navigate(
                Action.DismissAction.DismissSheet,
                if (notificationManagerCompat.areNotificationsEnabled()) {
                    Action.ScreenAction.ScreenPush.ScreenPushRoot
                } else {
                    Action.ScreenAction.ScreenPush.ScreenPushDetail
                },
                if (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Action.ScreenAction.ScreenReplace.ScreenReplaceTab
                } else {
                    if (hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        Action.ScreenAction.ScreenReplace.ScreenReplaceDetail
                    } else {
                        Action.ScreenAction.ScreenReplace.ScreenReplaceRoot
                    }
                },
                if (hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
                    Action.ScreenAction.ScreenPop.ScreenPopTab
                } else if (hasPermission(context, Manifest.permission.READ_CALENDAR)) {
                    Action.ScreenAction.ScreenPop.ScreenPopDetail
                } else {
                    Action.ScreenAction.ScreenPop.ScreenPopRoot
                },
            ),
        )
        analyticsManager.track(
            Scene.Batch(
                if (accessibilityManager.getEnabledAccessibilityServiceList(
                        AccessibilityServiceInfo.FEEDBACK_SPOKEN,
                    )?.isEmpty() != false
                ) {
                    Action.SheetAction.SheetOpen.SheetOpenInline
                } else {
                    Action.SheetAction.SheetOpen.SheetOpenModal
                },
                when (resConfiguration.fontScale) {
                    in Float.MIN_VALUE..0.9999999f -> Action.SheetAction.SheetClose.SheetCloseModal
                    in 1.0000001f..Float.MAX_VALUE -> Action.SheetAction.SheetClose.SheetCloseDefault
                    else -> Action.SheetAction.SheetClose.SheetCloseInline
                },
                if (resConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                    Configuration.UI_MODE_NIGHT_YES
                ) {
                    Action.SheetAction.SheetToggle.SheetToggleModal
                } else {
                    Action.SheetAction.SheetToggle.SheetToggleInline
                },
            ),
        )

        if (user.isAuthenticated()) {
            user.refreshProfile()
        }

        // The emit runs in the new scope and is abandoned if that scope is cancelled first.
        scope.launch {
            AppLogger.instance.log("...emitting signal: user present...")
            userPresenceMutableStateFlowHolder.stateFlow.emit(true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.instance.log("App backgrounded")
        scope?.launch {
            AppLogger.instance.log("...emitting signal: user no longer present...")
            userPresenceMutableStateFlowHolder.stateFlow.emit(false)
        }

        // 3600000 ms is one hour; the first tick comes an hour after backgrounding and the ticks
        // run on the io scheduler.
        hourlyTimer =
            Observable
                .interval(3600000L, 3600000L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe { repetition() }

        analyticsManager.track(
            Scene.Wrapped(
                Action.NavigationAction.ForwardNavigation,
            ),
        )

        // Connectivity is stopped before the scope it was created with is cancelled.
        connectivity?.stop()
        scope?.cancel()
    }

    // Runs once an hour while the app stays in the background.
    private fun repetition() {
        appConfig.refreshConfig()
    }

    /**
     * The check passes if either the calling process or this app holds the permission.
     */
    fun hasPermission(
        context: Context,
        permission: String,
    ): Boolean = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
