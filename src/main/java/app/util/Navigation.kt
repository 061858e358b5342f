package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import common.launchCustomTab
import logging.AppLogger
import java.net.URL

/** Starts the activity of [intent]; without [animate] the screen change has no transition. */
fun Context.launch(intent: Intent, animate: Boolean) {
    if (!animate) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    startActivity(intent)
    if (!animate && this is Activity) overridePendingTransition(0, 0)
}

/** Starts the activity of [intent] as the only one of a new task. */
fun Context.launchNewTask(intent: Intent, animate: Boolean) =
    launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK), animate)

fun Intent.startIntent(context: Context) {
    try {
        context.startActivity(this)
    } catch (e: ActivityNotFoundException) {
        AppLogger.e(e, "No activity for $this")
    }
}

fun NavController.navigateToUri(uri: Uri, navOptions: NavOptions? = null) = navigate(uri, navOptions)

fun Context.openExternalUrl(url: URL, doOnFailed: (() -> Unit)? = null) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
    } catch (e: ActivityNotFoundException) {
        AppLogger.e(e, "No browser for $url")
        doOnFailed?.invoke()
    }
}

/** Opens [url], with [urlParams] added to its query, in the in-app browser. */
fun Context.openInternalUrl(url: URL, doOnFailed: (() -> Unit)? = null, urlParams: Map<String, String>? = null) {
    val uri = Uri.parse(url.toString()).buildUpon()
    urlParams?.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
    try {
        launchCustomTab(this, URL(uri.build().toString()))
    } catch (e: ActivityNotFoundException) {
        AppLogger.e(e, "No browser for $url")
        doOnFailed?.invoke()
    }
}

/** Opens the system settings of the app's notifications. */
fun Context.openSettings() {
    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        .startIntent(this)
}
