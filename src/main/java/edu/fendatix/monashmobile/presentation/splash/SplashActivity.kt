/*
 * Runs the app's first screen. On creation it shows the splash layout, points Pushy at fixed
 * enterprise push endpoints and starts listening, watches the presenter's signed-out event, and
 * then checks Google Play services. Navigation is branched only after that check passes; otherwise
 * the loading indicator is hidden and the Play services error dialog is shown. Routes reach
 * handleEvent, which forwards widget, notification and app-link launches to the target activity
 * with the launching intent's payload, and passes every other launch to the base class.
 */
package edu.fendatix.monashmobile.presentation.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseSceneActivity
import base.EventObserver
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import edu.fendatix.monashmobile.presentation.databinding.ActivitySplashBinding
import edu.fendatix.monashmobile.presentation.forceupgrade.ForceUpgradeActivity
import edu.fendatix.monashmobile.presentation.login.LoginHostActivity
import edu.fendatix.monashmobile.presentation.main.MainActivity
import app.util.launch as launchActivity
import kotlinx.coroutines.launch
import logging.AppLogger
import me.pushy.sdk.Pushy
import app.navigation.Route
import org.koin.androidx.viewmodel.ext.android.viewModel
import splash.SplashCancelListener
import splash.NoOpCoroutine
import splash.SplashExceptionHandler
import splash.SplashViewModel
import kotlin.coroutines.EmptyCoroutineContext

class SplashActivity : BaseSceneActivity<SplashViewModel>() {

    // region startup flow
    private val viewModel: Lazy<SplashViewModel> = viewModel()

    override fun createPresenter(): SplashViewModel = viewModel.value

    /**
     * A launch counts as external when any one of three checks on the current intent matches: the
     * widget open action, a "uri" extra, or the app-link host. For example, a widget tap that
     * resolves to MainScreen starts MainActivity with the same extras, data and action.
     */
    override fun handleEvent(action: Route) {

        // Check widget, notification and app link launches
        if (intent.action == "edu.fendatix.monashmobile.presentation.appwidget.action.OPEN_APP" ||
            intent.extras?.containsKey("uri") == true ||
            intent.data?.host == "forms.university.example") {


            AppLogger.info("...handleNavigationAction for WIDGET or NOTIFICATION or APP LINK...action: %s", action)

            // Only these three routes are forwarded here; any other route still goes to the base
            // handling.
            when (action) {
                is Route.Screen.LoginScreen -> {
                    val animate = action.animate

                    val loginIntent = Intent(this, LoginHostActivity::class.java).apply {
                        // Inside apply, intent still means this activity's launching intent,
                        // because Intent has no such property, while this.action sets the new one.
                        // The payload has to be copied, or the target would lose the link or
                        // notification data.
                        intent.extras?.let { putExtras(it) }
                        intent.data?.let { data = it }
                        this.action = intent.action
                    }

                    AppLogger.info("start activity intent $intent")
                    launchActivity(intent = loginIntent, animate = animate)
                    // Finishing removes the splash from the back stack.
                    finish()
                }

                is Route.Screen.FullScreen.ForceUpgradeScreen -> {
                    val animate = action.animate

                    val mainIntent = Intent(this, ForceUpgradeActivity::class.java).apply {
                        intent.extras?.let { putExtras(it) }
                        intent.data?.let { data = it }
                        this.action = intent.action
                    }

                    AppLogger.info("start activity intent $intent")
                    launchActivity(intent = mainIntent, animate = animate)
                    finish()
                }

                is Route.Screen.MainScreen -> {
                    val animate = action.animate
                    val mainIntent = Intent(this, MainActivity::class.java).apply {
                        intent.extras?.let { putExtras(it) }
                        intent.data?.let { data = it }
                        this.action = intent.action
                    }

                    AppLogger.info("start activity intent $intent")
                    launchActivity(intent = mainIntent, animate = animate)
                    finish()
                }

                else -> super.handleEvent(action)
            }

        } else { // Launcher initiated App Start
            super.handleEvent(action)
        }
    }
    // endregion

    // region activity lifecycle
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any result for the Play services request ends the splash, whatever resultCode is.
            REQUEST_ENABLE_PLAY_SERVICES -> finish()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivitySplashBinding.inflate(layoutInflater).apply {
            setContentView(root)

            // Point Pushy at the enterprise endpoints
            Pushy.setEnterpriseConfig(
                PUSHY_API_URL,
                PUSHY_MQTT_URL,
                this@SplashActivity
            )
            // Start listening for push notifications
            Pushy.listen(this@SplashActivity)

            // Only a true event acts. It launches a coroutine in the lifecycle scope with
            // SplashExceptionHandler added to the scope's context.
            createPresenter().signedOut.observe(this@SplashActivity, EventObserver<Boolean> {
                if (it) {
                    val scope = lifecycleScope
                    scope.launch(scope.coroutineContext + EmptyCoroutineContext +
                        SplashExceptionHandler(scope, this@SplashActivity)) {
                        NoOpCoroutine()
                    }
                }
            })

            GoogleApiAvailability.getInstance().apply {

                // The check returns a ConnectionResult code, and only SUCCESS counts as available.
                when (val playServicesResult = isGooglePlayServicesAvailable(this@SplashActivity)) {
                    ConnectionResult.SUCCESS -> {
                        AppLogger.debug("check succeeded for isGooglePlayServicesAvailable.")
                        createPresenter().branchNavigation()
                    }
                    else ->  {
                        loadingIndicator.visibility = View.GONE

                        AppLogger.error(Throwable("check failed for isGooglePlayServicesAvailable!"))
                        // getErrorDialog can return null, in which case no dialog appears and the
                        // screen stays without its indicator.
                        getErrorDialog(this@SplashActivity, playServicesResult, REQUEST_ENABLE_PLAY_SERVICES)?.apply {
                            // Cancelling the dialog is handed to SplashCancelListener with this
                            // activity.
                            setOnCancelListener(SplashCancelListener(this@SplashActivity))
                            show()
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes handleEvent check the newest launch, not the one that
        // created the activity.
        setIntent(intent)
    }

    //endregion

    private companion object {
        /**
         * Matched in onActivityResult to finish after the Play services dialog.
         */
        private const val REQUEST_ENABLE_PLAY_SERVICES = 1
        private const val PUSHY_API_URL = "https://push.university.example"
        private const val PUSHY_MQTT_URL = "ssl://push.university.example"
    }
}
