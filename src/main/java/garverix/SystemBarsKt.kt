/*
 * Switches status and navigation bar icon appearance, using WindowInsetsController from Android R
 * onward and systemUiVisibility flags before it. The light-icon path skips the change in night
 * mode, as does applyStatusBarStyle. isNightMode decides this from the UI mode service, and from
 * the resolved configuration in automatic mode. awaitWindowInset suspends until a view is
 * attached, then reads the top system-bar inset.
 */
package garverix

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

fun Activity.setLightStatusBars(lightIcons: Boolean) {
    if (isNightMode()) return

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The mask always covers the light status-bar bit and adds the navigation bit only when
        // lightIcons is true. The value 0 clears every masked bit, so lightIcons=false leaves the
        // navigation bar's appearance unchanged.
        window.decorView.windowInsetsController?.setSystemBarsAppearance(
            0,
            if (lightIcons)
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            else
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        // Clearing with and/inv keeps every other visibility flag as it was. The navigation-bar
        // flag is touched only from O.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        if (lightIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    }
}

fun Activity.isNightMode(): Boolean {
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    val modeType = uiModeManager.nightMode
    return when (modeType) {
        // In automatic mode the service doesn't say which mode applies, so the configuration's
        // night bits decide.
        UiModeManager.MODE_NIGHT_AUTO -> {
            val nightMode =
                application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            nightMode == Configuration.UI_MODE_NIGHT_YES
        }
        else -> modeType == UiModeManager.MODE_NIGHT_YES
    }
}

fun Activity.setDarkStatusBars(darkIcons: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val appearance = if (darkIcons)
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        else
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        // Because the value equals the mask, every covered bit is set; with darkIcons=false only
        // the status bar changes.
        window.decorView.windowInsetsController?.setSystemBarsAppearance(appearance, appearance)
    } else {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}

/**
 * Does nothing in night mode, so the bars keep their current look.
 */
fun Activity.applyStatusBarStyle(darkIcons: Boolean) {
    if (!isNightMode()) {
        setDarkStatusBars(darkIcons)
    }
}

/**
 * Yields the top system-bar inset in pixels, or null when the decor view has no root insets.
 */
suspend fun Activity.awaitWindowInset(view: View): Int? = suspendCancellableCoroutine { cont ->
    if (!view.isAttachedToWindow) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Resume only once, even if the view is attached again later
                view.removeOnAttachStateChangeListener(this)
                val inset = ViewCompat.getRootWindowInsets(window.decorView)
                    ?.getInsets(WindowInsetsCompat.Type.systemBars())
                    ?.top
                cont.resume(inset)
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    } else {
        val inset = ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.top
        cont.resume(inset)
    }
}

/** [applyStatusBarStyle] and [setLightStatusBars] in the call form the sign-in screen uses. */
@JvmName("applyStatusBarStyleOf")
fun applyStatusBarStyle(activity: Activity, dark: Boolean) = activity.applyStatusBarStyle(dark)

/**
 * Distinct JVM names are needed because these would otherwise compile to the same static
 * signatures as the extensions above.
 */
@JvmName("setLightStatusBarsOf")
fun setLightStatusBars(activity: Activity, lightStatusBars: Boolean) = activity.setLightStatusBars(lightStatusBars)
