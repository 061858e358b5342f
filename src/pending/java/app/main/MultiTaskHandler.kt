/*
 * Routes many unrelated callbacks through one class: each instance pairs a target object with an
 * integer kind, and every overridden callback casts the target to the type that kind implies and
 * runs one task. The tasks cover event-store cleanup, cursor mapping, lifecycle-driven refreshes,
 * App Check tokens, Google sign-in and location-permission results, deferred components, window
 * insets, tab labels and database transactions. The kind and the target's real type must match the
 * callback the instance is registered for, since a mismatch throws ClassCastException at the cast.
 * Most methods use else as a catch-all, so any unlisted kind takes that branch.
 */
package app.main

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import auth.SessionProvider
import callbacks.ValueConsumer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.launch
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import databinding.ActivityMonashSafeBinding
import deferred.ComponentProvider
import deferred.Deferred
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.app.AppLifecycleManager
import edu.fendatix.monashmobile.presentation.main.zenvedex.ZenveDexFragment
import edu.fendatix.monashmobile.presentation.main.map.MapFragment
import edu.fendatix.monashmobile.presentation.main.profile.UserProfileAndSettingsFragment
import edu.fendatix.monashmobile.presentation.timetable.TimetableFragment
import zenvedex.StartSyncingUserCalendarContinuation
import io.reactivex.rxjava3.functions.Consumer
import lifecycle.viewModelScope
import local.LocalSerializer
import logging.AppLogger
import app.news.nav.BaseNewsViewModel
import persistence.EventStore
import persistence.SqlEventStore
import providers.SessionHandle
import querying.RowMapper
import remoteconfig.RemoteConfig
import synchronization.SyncGuard
import tasks.SuccessContinuation
import tasks.Task
import tasks.Tasks
import tokens.AppCheckTokenResult
import viewcompat.InsetsListener
import viewcompat.WindowInsetsWrapper
import viewutils.setVisible

/**
 * Implements several callback interfaces at once; [kind] selects which task runs
 * for the given [target].
 */
class MultiTaskHandler(private val target: Any?, val kind: Int) :
    SyncGuard.CriticalSection<Any?>,
    SqlEventStore.Producer<Any?>,
    SqlEventStore.Function<Any, Any?>,
    ValueConsumer<Any>,
    Deferred.DeferredHandler<Any>,
    RowMapper<Any, Any?>,
    SuccessContinuation<Any, Any?>,
    Consumer<Any>,
    ActivityResultCallback<Any?>,
    InsetsListener,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Kind 0 returns the result of the EventStore's cleanUp; kind 1 runs the ScheduledWork worker
     * and returns null; any other kind reschedules contexts and returns null.
     */
    override fun call(): Any? {
        return when (kind) {
            0 -> (target as EventStore).cleanUp()
            1 -> {
                (target as ScheduledWork).worker.run()
                null
            }
            else -> {
                val target = target as ContextRescheduler
                // Every context returned by loadActiveContexts is passed to the scheduler in turn
                // with the argument 1; an empty result schedules nothing.
                val map = target.store.loadActiveContexts()
                for (context in map) {
                    target.scheduler.schedule(context, 1)
                }
                null
            }
        }
    }

    /**
     * Kind 4 folds every row of the cursor into the target map and returns null; any other kind
     * decodes the cursor's current row with the LocalSerializer.
     */
    override fun apply(it: Any): Any? {
        return when (kind) {

            4 -> {
                val map = target as MutableMap<Long, MutableSet<SqlEventStore.Metadata>>
                val it = it as Cursor
                // A fresh cursor sits before its first row, so the loop reads each row; column 0
                // is the id key, and columns 1 and 2 build the Metadata.
                while (it.moveToNext()) {
                    val id = it.getLong(0)
                    var set = map[id]
                    // Creates the set the first time an id appears, so rows sharing an id collect
                    // into one set, e.g. rows (5,a,b) and (5,c,d) give map[5] holding
                    // Metadata(a,b) and Metadata(c,d).
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(SqlEventStore.Metadata(it.getString(1), it.getString(2)))
                }
                null
            }

            else -> {
                val target = target as LocalSerializer
                val it = it as Cursor
                // Reads only the row the cursor is on, with column 0 as an int and column 1 as a
                // blob, so the caller must have positioned the cursor first.
                target.decode(it.getInt(0), it.getBlob(1))
            }
        }
    }

    /**
     * The incoming value is ignored: kind 11 refreshes the app config, kind 14 posts an
     * auto-refresh news event, and any other kind reloads the profile fragment's presenter.
     */
    override fun accept(it: Any) {
        when (kind) {
            11 -> {
                val target = target as AppLifecycleManager
                target.appConfig.refresh()
            }
            14 -> {
                val target = target as BaseNewsViewModel
                target.display(BaseNewsViewModel.NewsEvent.AutoRefresh)
            }
            else -> {
                val target = target as UserProfileAndSettingsFragment
                target.createPresenter().reload()
            }
        }
    }

    /**
     * Kind 9 turns an App Check result into an already-completed task holding the token, or
     * holding null after logging a warning when the result carries an error; other kinds ignore
     * the input and return the remote config's activate task.
     */
    override fun fetchAppCheckToken(it: Any): Task<Any?> {
        return when (kind) {
            9 -> {
                val it = it as AppCheckTokenResult
                if (it.error != null) {
                    Log.w(
                        "FirebaseContextProvider", "Error getting App Check token. Error: ${it.error}"
                    )
                    Tasks.forResult(null)
                } else Tasks.forResult(it.token)
            }
            else -> {
                val target = target as RemoteConfig
                target.activate()
            }
        }
    }

    /**
     * Kind 12 handles a Google sign-in activity result for the ZenveDex fragment; any other kind
     * treats the result as a permission map for the map fragment.
     */
    override fun onActivityResult(it: Any?) {
        when (kind) {
            12 -> {
                val target = target as ZenveDexFragment
                val it = it as ActivityResult
                try {
                    // getResult throws ApiException when sign-in failed, and the catch below
                    // passes that exception to handleSignInError.
                    val account: GoogleSignInAccount =
                        GoogleSignIn.getSignedInAccountFromIntent(it.data).getResult(ApiException::class.java)
                    val authCode = account.serverAuthCode
                    if (authCode != null) {
                        val presenter = target.createPresenter()
                        val message = target.getString(R.string.google_calendar_sync_success_message)
                        // isSyncing is set before the launch, so it is already true when the sync
                        // continuation starts with the presenter, auth code and success message.
                        presenter.isSyncing.value = true
                        presenter.viewModelScope.launch(
                            block = StartSyncingUserCalendarContinuation(presenter, authCode, message, null),
                        )
                    } else {
                        target.handleSignInError(IllegalStateException("Authorisation was successful, but the authCode is null."))
                    }
                } catch (e: ApiException) {
                    target.handleSignInError(e)
                }
            }
            else -> {
                val target = target as MapFragment
                val it = it as Map<*, *>
                // Counts as granted when at least one entry is true, e.g. {fine=false,
                // coarse=true} is granted; an empty map is denied.
                val granted = it.isNotEmpty() && it.entries.any { it.value == true }
                // Both branches refresh the map view; they differ only in the flag passed to the
                // presenter and the log text.
                if (granted) {
                    AppLogger.debug("Location permissions granted by user")
                    target.createPresenter().setLocationPermissionGranted(true)
                    target.fragmentBinding.mapView.refresh()
                } else {
                    AppLogger.debug("Location permissions denied by user")
                    target.createPresenter().setLocationPermissionGranted(false)
                    target.fragmentBinding.mapView.refresh()
                }
            }
        }
    }

    /**
     * Kind 6 stores the arriving native component in the proxy; any other kind installs the
     * arriving session handle on the SessionProvider.
     */
    override fun onCrashlyticsAvailable(it: ComponentProvider<Any>) {
        when (kind) {
            6 -> {
                val target = target as NativeComponentProxy
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                target.nativeComponent.set(it.get() as NativeComponent?)
            }
            else -> {
                val target = target as SessionProvider
                // Locking on the target makes the assignment and refresh one step for other code
                // that synchronizes on the same SessionProvider; a null handle is stored but not
                // refreshed.
                synchronized(target) {
                    val session = it.get() as SessionHandle?
                    target.session = session
                    session?.refresh()
                }
            }
        }
    }

    /**
     * The top, left and right system-bar insets become margins on v, while the bottom margin is
     * forced to 0 and a scrim view sized to the bottom inset covers that space instead; the method
     * always returns CONSUMED.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsWrapper,
    ): WindowInsetsWrapper {

        val target = target as ActivityMonashSafeBinding
        // 7 selects the system bars (status, navigation and caption bars)
        val bars = insets.getInsets(7)

        v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = bars.top
            this.bottomMargin = 0
            rightMargin = bars.right
            leftMargin = bars.left
        }

        // The scrim shows only when there is a bottom inset, e.g. bars.bottom of 48 shows it 48
        // pixels tall; with 0 it is hidden and its height is left unchanged.
        target.systemBarScrim.setVisible(bars.bottom != 0)
        if (bars.bottom != 0) {
            target.systemBarScrim.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = bars.bottom
            }
        }

        return WindowInsetsWrapper.CONSUMED
    }

    /**
     * Labels each tab with the string resource id found at the same position in filterOptions,
     * which requires that entry to be an Int.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val target = target as TimetableFragment
        tab.text = target.getString(target.filterOptions[position] as Int)
    }

    /**
     * Begins a transaction on the target database and returns null; ending the transaction is not
     * done here and falls to the caller.
     */
    override fun startTransaction(): Any? {
        val target = target as SQLiteDatabase
        target.beginTransaction()
        return null
    }
}
