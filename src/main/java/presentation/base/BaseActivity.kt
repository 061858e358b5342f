/*
 * Base activity that binds the presenter from createPresenter to the lifecycle and applies toolbar
 * display actions to the layout's toolbar. In onStart it starts a monitor for each monitor
 * interface the presenter implements. The Rx subscriptions those monitors return are cleared in
 * onStop, so each start opens them again. A sign-out tag sent to externalCallback runs the Okta
 * web sign-out on the application scope.
 */
package presentation.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.login.OktaAuthConfig
import app.login.OktaLogoutCallback
import app.navigation.DisplayAction
import app.ui.NavigationDispatcher
import app.user.UserSessionManager
import callbacks.ResultListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import app.viewmodel.ViewModelAppVersionMonitor
import app.viewmodel.ViewModelAuthMonitor
import app.viewmodel.ViewModelAuthValidityMonitor
import app.viewmodel.ViewModelMaintenanceMonitor
import edu.fendatix.monashmobile.R
import garverix.applyToolbarConfig as configure
import logging.AppLogger

abstract class BaseActivity<out T: BaseViewModel> : AppCompatActivity(), Navigator {


    /**
     * Built on first access from getNavigator, then reused for the activity's lifetime.
     */
    private val mainNavigator: Navigator by lazy { NavigationDispatcher(this) }

    /**
     * Called by onCreate, onStart and the sign-out error path.
     */
    abstract fun createPresenter(): T

    /**
     * Only ToolbarAction.SetToolbarAction is handled here, and only if the layout has a view with
     * id toolbar; all other actions go to Navigator's default handleAction.
     */
    final override fun handleAction(action: DisplayAction) {
        when (action) {
            is ToolbarAction -> {
                when (action) {
                    is ToolbarAction.SetToolbarAction -> {
                        findViewById<Toolbar>(R.id.toolbar)?.let {
                                toolbar -> toolbar.configure(action.toolbarData, baseContext)
                        }
                     }
                }
            }
            else -> super.handleAction(action)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        AppLogger.i("${javaClass.simpleName} ${hashCode()} onCreate...")
        lifecycleScope.subscribePresenter(createPresenter(), this, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.i("${javaClass.simpleName} ${hashCode()} onNewIntent: $intent")
    }

    /**
     * clear in onStop disposes the subscriptions but leaves the container usable for the next
     * onStart.
     */
    val disposables = CompositeDisposable()
    private val authClient by lazy { get<OktaAuthConfig>() }
    private val authRepository by lazy { get<UserSessionManager>()  }

    /**
     * Only onMessage acts; results, completion and errors are ignored.
     */
    val externalCallback = object : ResultListener {
        override fun onResult(result: UserSessionManager.LoginTokens) = Unit

        override fun onComplete() = Unit
        override fun onError(e: Throwable?) = Unit

        override fun onMessage(tag: String) {
            AppLogger.log("OKTAAUTH: logout AuthCallback onSignedOut...tag: $tag")
            // Starts the web sign-out; a failure is handed to the presenter on the main thread.
            applicationScope.launch (CoroutineExceptionHandler { _, exception ->
                val scope = applicationScope
                // The handler runs on whichever thread failed, so it launches again to reach Main
                // before calling the presenter.
                scope.launch {
                    withContext(Dispatchers.Main) {
                        createPresenter().handleError(exception)
                    }
                }

            }) {
                signOutFlow()
            }

        }

    }

    /**
     * A Koin scope separate from lifecycleScope, so destroying the activity does not cancel a
     * sign-out launched on it.
     */
    private val applicationScope by lazy {
        get<CoroutineScope>(named("APPLICATION_COROUTINE_SCOPE"))
    }


    /**
     * Suspends until OktaLogoutCallback, given the continuation with the session manager and auth
     * config, resumes it.
     */
    private suspend fun signOutFlow() =

        suspendCancellableCoroutine { continuation ->

            AppLogger.log("OKTAAUTH: launchSignoutFlow...")
            val client = authClient
            val repo = authRepository

            // Each sign-out creates a new web client for this activity and stores it on the shared
            // config, replacing any earlier one.
            val authClient = client.createClient(this@BaseActivity)
            client.webAuthClient = authClient

            authClient.signOut(
                this@BaseActivity,
                OktaLogoutCallback(continuation, repo, client)
            )
        }

    /**
     * Auth state and app version monitoring return Disposables that are kept for onStop; auth
     * validity and maintenance monitoring run on lifecycleScope.
     */
    override fun onStart() {
        super.onStart()
        AppLogger.i("${javaClass.simpleName} ${hashCode()} onStart...")

        (createPresenter() as? ViewModelAuthMonitor)
            ?.startAuthStateObserving(lifecycleScope)?.also { disposables.add(it) }

        (createPresenter() as? ViewModelAuthValidityMonitor)
            ?.startAuthValidityObserving(externalCallback, lifecycleScope)

        (createPresenter() as? ViewModelAppVersionMonitor)
            ?.observeBreakingChanges(externalCallback)?.also { disposables.add(it) }

        (createPresenter() as? ViewModelMaintenanceMonitor)?.let { presenter ->
            lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
                lifecycleScope.launch {
                    // A maintenance monitoring failure is only logged, so it does not crash the
                    // activity.
                    ErrorLogCoroutine(throwable).run()
                }
            }) {
                presenter.startMaintenanceModeMonitoring(this@BaseActivity)
            }
        }
    }

    final override fun onStop() {
        AppLogger.i("${javaClass.simpleName} ${hashCode()} onStop...")
        // Without this, each onStart would add another set of subscriptions.
        disposables.clear()
        super.onStop()
    }

    final override fun getNavigator(): Navigator {
        return mainNavigator
    }
}
