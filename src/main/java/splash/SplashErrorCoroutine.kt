package splash

import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passes the error to the activity's presenter on the main thread.
 */
internal suspend fun showSplashError(error: Throwable, activity: SplashActivity) {
    // Both creating the presenter and handling the error run on the main dispatcher.
    withContext(Dispatchers.Main) {
        activity.createPresenter().handleError(error)
    }
}
