package app.navigation

import androidx.navigation.NavDirections
import app.display.ActionTextResource
import java.net.URI
import java.net.URL

/** A navigation request a presenter sends; screens handle their own, NavigationDispatcher performs Route.Screen. */
interface Route {

    /** A destination of the screen's navigation graph. */
    interface DestinationProvider : Route {
        val navigator: NavDirections
    }

    /** An in-app deep link followed on the current navigation graph. */
    class DeepLink(val uri: android.net.Uri) : Route

    sealed class Screen : Route {
        sealed class FullScreen(val animate: Boolean) : Screen() {
            class SplashScreen(animate: Boolean = true) : FullScreen(animate)
            class ForceUpgradeScreen(animate: Boolean = true) : FullScreen(animate)
        }

        class MaintenanceScreen(val animate: Boolean = true) : Screen()
        class LoginScreen(val animate: Boolean = true) : Screen()
        class MainScreen(val animate: Boolean = true) : Screen()
        class OnBoardingScreen(val givenName: String) : Screen()
        class InitialLoadScreen(val animate: Boolean = true) : Screen()
        class SafetyScreen(val animate: Boolean = true) : Screen()
        class Dialer(val tel: String) : Screen()
        class Email(
            val recipients: List<ActionTextResource>,
            val subject: ActionTextResource? = null,
            val body: ActionTextResource? = null
        ) : Screen()

        class InternalUrl(
            val url: URL,
            val doOnFailed: (() -> Unit)? = null,
            val urlParams: Map<String, String>? = null
        ) : Screen()

        class ExternalUrl(val url: URL, val doOnFailed: (() -> Unit)? = null) : Screen()
        class InAppDeeplink(val uri: URI) : Screen()

        /** Asks for a permission the app needs: offers the app's settings. */
        object Dismiss : Screen()

        /** Shares the app (Android share sheet). */
        object Empty : Screen()

        /** Opens the app's details page in the system settings. */
        object Close : Screen()
    }
}
