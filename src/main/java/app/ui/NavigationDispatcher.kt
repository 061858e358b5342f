/*
 * Turns navigation routes and display actions into Android calls on the one Context it is built
 * with. navigate() maps each Route.Screen case to an activity launch, a system intent, an in-app
 * deep link or a dialog, and throws for any other Route. display() maps each DisplayAction case to
 * a dialog, snackbar, toast or update call, and first requires the context to be an Activity. A
 * Callback is fetched from Koin only on first use and supplies the calendar sync toggle and the
 * share text.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import app.callback.Callback
import app.components.ComponentUpdater
import feedback.DialogDetails
import app.extensions.doWhenLaidOut
import app.logging.AppLogger
import app.navhost.findNavController
import app.navigation.Route
import app.navigation.DisplayAction as UiAction
import app.ui.widget.CustomSnackbar as AppSnackbar
import app.util.launch
import app.util.launchNewTask
import app.util.navigateToUri
import app.util.openExternalUrl
import app.util.openInternalUrl
import app.util.openSettings
import app.util.resolveText
import app.util.startIntent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.databinding.DialogNetworkErrorPlainBinding
import edu.fendatix.monashmobile.databinding.DialogNetworkErrorShieldBinding
import edu.fendatix.monashmobile.presentation.forceupgrade.ForceUpgradeActivity
import edu.fendatix.monashmobile.presentation.login.InitialLoadActivity
import edu.fendatix.monashmobile.presentation.login.LoginHostActivity
import edu.fendatix.monashmobile.presentation.main.MainActivity
import edu.fendatix.monashmobile.presentation.maintenance.MaintenanceActivity
import edu.fendatix.monashmobile.presentation.monashsafe.MonashSafeActivity
import edu.fendatix.monashmobile.presentation.onboarding.OnboardingActivity
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import presentation.base.DisplayAction
import presentation.base.Navigator

/**
 * KoinComponent is what lets get<Callback>() below resolve from the Koin container.
 */
class NavigationDispatcher(private val context: Context) : Navigator, KoinComponent {

    /**
     * Returns null, so callers get no further Navigator from this dispatcher.
     */
    override fun getNavigator(): Navigator? = null

    /**
     * Resolved from Koin the first time value is read, which only the deeplink and share branches
     * do, so other routes never touch Koin.
     */
    private val authLazy = lazy { get<Callback>() }

    override fun navigate(action: Route) {
        // Only Route.Screen subtypes are handled; any other Route fails at once with its class
        // name in the message.
        if (action !is Route.Screen) {
            throw IllegalArgumentException("Unhandled Navigation Action! - ${action::class.java.name}")
        }

        when (action) {
            is Route.Screen.FullScreen.SplashScreen -> {
                val intent = Intent(context, SplashActivity::class.java)
                // Uses the plain launch helper and leaves the caller running, unlike the screens
                // below that finish it.
                context.launch(intent, action.animate)
            }

            is Route.Screen.MaintenanceScreen -> {
                val intent = Intent(context, MaintenanceActivity::class.java)
                // After launchNewTask the calling Activity is finished, so the context must be an
                // Activity here for the cast to succeed.
                context.launchNewTask(intent, action.animate)
                (context as Activity).finish()
            }

            is Route.Screen.LoginScreen -> {
                val intent = Intent(context, LoginHostActivity::class.java)
                context.launchNewTask(intent, action.animate)
                (context as Activity).finish()
            }

            is Route.Screen.FullScreen.ForceUpgradeScreen -> {
                val intent = Intent(context, ForceUpgradeActivity::class.java)
                context.launchNewTask(intent, action.animate)
                (context as Activity).finish()
            }

            is Route.Screen.MainScreen -> {
                val intent = Intent(context, MainActivity::class.java)
                context.launchNewTask(intent, action.animate)
                (context as Activity).finish()
            }

            is Route.Screen.OnBoardingScreen -> {
                val intent = Intent(context, OnboardingActivity::class.java)
                // Passes true for the animate argument instead of reading it from the route.
                context.launchNewTask(intent, true)
                (context as Activity).finish()
            }

            is Route.Screen.InitialLoadScreen -> {
                AppLogger.log("Launching initial load activity")
                val intent = Intent(context, InitialLoadActivity::class.java)

                // When animate is false, this flag asks the system to skip the entry animation of
                // the new Activity.
                if (!action.animate)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                // Started with plain startActivity rather than the launch helpers used by the
                // other screens.
                context.startActivity(intent)

                if (!action.animate && context is Activity)
                    // Must run after startActivity; passing 0, 0 clears the pending transition so
                    // the switch is instant. The Activity check avoids the call on other contexts.
                    context.overridePendingTransition(0, 0)

                (context as Activity).finish()
            }
            is Route.Screen.SafetyScreen -> {
                val intent = Intent(context, MonashSafeActivity::class.java)
                // If the safety Activity is already on top of the stack, it is reused instead of a
                // second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                if (!action.animate)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                // The caller is not finished here, so Back returns to it.
                context.startActivity(intent)

                if (!action.animate && context is Activity)
                    context.overridePendingTransition(0, 0)
            }

            is Route.Screen.Dialer -> {
                // ACTION_DIAL only opens the dialer with the number filled in, for example tel
                // "555" becomes "tel:555"; no call is placed.
                context.startActivity(Intent(Intent.ACTION_DIAL, "tel:${action.tel}".toUri()))
            }
            is Route.Screen.Email -> {
                // Each recipient is resolved to a String and packed into an array, the form
                // EXTRA_EMAIL expects; subject and body stay null if absent.
                val recipients = action.recipients.map { it.resolveText(context) }.toTypedArray()
                val subject = action.subject?.resolveText(context)
                val body = action.body?.resolveText(context)
                // ACTION_SENDTO with a "mailto:" URI limits the handlers offered to email apps.
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    type = "text/plain"
                    data = "mailto:".toUri()
                    putExtra(Intent.EXTRA_EMAIL, recipients)
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, body)
                }

                emailIntent.startIntent(context)
            }

            is Route.Screen.InternalUrl -> {
                // The failure callback and URL parameters are passed straight through to the
                // helper.
                context.openInternalUrl(
                    action.url,
                    doOnFailed = action.doOnFailed,
                    urlParams = action.urlParams
                )
            }
            is Route.Screen.ExternalUrl -> {
                context.openExternalUrl(action.url, action.doOnFailed)
            }

            is Route.Screen.InAppDeeplink -> {
                // Skip the calendar sync deeplink when calendar sync is not enabled
                if (!authLazy.value.isCalendarSyncFeatureToggle && action.uri.host == "zenvedex")
                    // Leaves navigate with no navigation and no log when the toggle is off and the
                    // host matches.
                    return

                // Only IllegalArgumentException is caught, so the IllegalStateException for a
                // non-Activity context still propagates.
                try {
                    val activity = (context as? Activity) ?:
                    throw IllegalStateException("Expected the context to be an Activity, but it wasn't!")

                    // The route's URI is converted to an Android Uri through its ASCII string, so
                    // non-ASCII characters arrive percent-encoded.
                    activity.findNavController().navigateToUri(Uri.parse(action.uri.toASCIIString()))
                } catch (e: IllegalArgumentException) {
                    // A deep link that cannot be handled is only logged, and the user stays on the
                    // current screen.
                    AppLogger.e(e, "InAppDeeplink could not be catered to!")
                }
            }

            is Route.Screen.Dismiss -> {
                // Inflated without a parent, since the dialog supplies the container when setView
                // is applied.
                val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_notification_perm, null)

                // The positive button opens the settings screen; the negative one has no listener
                // and just closes the dialog.
                AlertDialog.Builder(context)
                        .setTitle(R.string.permission_needed)
                        .setView(contentView)
                        .setPositiveButton(R.string.open_settings) { _, _ -> context.openSettings() }
                        .setNegativeButton(R.string.button_label_dismiss, null)
                        .show()
            }

            is Route.Screen.Empty -> {
                // We want to trigger the android share dialog...
                val shareIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // toString() is used because shareAppText is passed as text of whatever type
                    // the Callback exposes.
                    putExtra(Intent.EXTRA_TEXT, authLazy.value.shareAppText.toString())
                }
                // A chooser is forced, so the user picks a share target each time instead of a
                // remembered default.
                val share = Intent.createChooser(shareIntent, context.getString(R.string.share_app_dialog_heading))
                context.startActivity(share)
            }

            is Route.Screen.Close -> {
                // Opens the app's details page in the system settings
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Starting from a non-Activity context needs NEW_TASK, and the settings page opens
                // in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // Builds "package:<name>" from this app's package, for example "package:a.b", so
                // settings shows this app's details.
                val uri: Uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri

                intent.startIntent(context)
            }
        }
    }

    override fun display(action: UiAction) {
        // Rejects any UiAction that is not a presentation.base.DisplayAction, with its class name
        // in the message.
        if (action !is DisplayAction) {
            throw IllegalArgumentException("Unhandled Display Action! - ${action::class.java.name}")
        }

        // Checked before any branch, so every display action requires an Activity context,
        // including the toast.
        val activity = (context as? Activity) ?: throw IllegalStateException("Expected the context to be an Activity, but it wasn't!")

        when (action) {
            is DisplayAction.NetworkErrorAction -> {
                val alertBuilder = MaterialAlertDialogBuilder(context)
                // Picks the shield or plain layout by the route flag; both expose the same heading
                // and message views, and typing the result as ViewBinding lets root be used either
                // way.
                val dialogBinding: ViewBinding = if (action.isUserInChinaAndNotOnVpn) {
                    DialogNetworkErrorShieldBinding.inflate(activity.layoutInflater).also {
                        it.dialogHeadingTxt.text = action.heading.resolveText(context)
                        it.dialogMessageTxt.text = action.message.resolveText(context)
                    }
                } else {
                    DialogNetworkErrorPlainBinding.inflate(activity.layoutInflater).also {
                        it.dialogHeadingTxt.text = action.heading.resolveText(context)
                        it.dialogMessageTxt.text = action.message.resolveText(context)
                    }
                }
                // The close label is uppercased with the default locale before being set on the
                // button.
                val okText: String = alertBuilder.context.getString(R.string.dialog_close_ok).uppercase()
                alertBuilder
                    .setPositiveButton(okText) { dialog, _ -> dialog.dismiss() }
                    .setView(dialogBinding.root)
                    .show()
            }

            is DisplayAction.ShowAlertAction -> {
                val dialogDetails: DialogDetails = action.dialogDetails
                val alertBuilder = MaterialAlertDialogBuilder(activity)

                // A null title is passed through, which leaves the dialog without a title.
                alertBuilder.setTitle(dialogDetails.title?.resolveText(context))

                alertBuilder.setMessage(dialogDetails.message.resolveText(context))
                alertBuilder.setCancelable(dialogDetails.cancelable)
                alertBuilder.setOnDismissListener(dialogDetails.onDismissListener)

                // With no actions supplied, a single OK button with no listener is added, so even
                // a non-cancelable dialog can still be closed.
                if (dialogDetails.positiveAction == null && dialogDetails.negativeAction == null && dialogDetails.neutralAction == null) {
                    alertBuilder.setPositiveButton(
                        android.R.string.ok,
                        null
                    )
                } else {
                    // Each button is added only when its action is set, and a null action callback
                    // makes the click just close the dialog.
                    dialogDetails.positiveAction?.let {
                        alertBuilder.setPositiveButton(
                            it.actionLabel.resolveText(alertBuilder.context),
                            { _, _ -> it.action?.invoke() }
                        )
                    }
                    dialogDetails.negativeAction?.let {
                        alertBuilder.setNegativeButton(
                            it.actionLabel.resolveText(alertBuilder.context),
                            { _, _ -> it.action?.invoke() }
                        )
                    }
                    dialogDetails.neutralAction?.let {
                        alertBuilder.setNeutralButton(
                            it.actionLabel.resolveText(alertBuilder.context),
                            { _, _ -> it.action?.invoke() }
                        )
                    }
                }

                alertBuilder.show()
            }

            is DisplayAction.ShowMessageAction -> {
                // The bottom navigation bar is preferred as the anchor; the scrim view is used
                // only when that bar is absent.
                val snackbarParentView: View? =
                    activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view_main)
                        ?: activity.findViewById(R.id.system_bar_scrim)
                val contentRoot = activity.findViewById<View>(android.R.id.content) as ViewGroup
                // The snackbar always attaches to the content root; the anchor only positions it
                // above the bar.
                val snackbar = AppSnackbar.make(contentRoot, action.messageDetails)

                if (snackbarParentView != null) {
                    // Visible and laid out: anchor now. Not visible: show unanchored at once.
                    // Visible but not yet laid out: defer until layout.
                    if (snackbarParentView.isLaidOut && snackbarParentView.visibility == View.VISIBLE) {
                        snackbar.setAnchorView(snackbarParentView)
                        snackbar.show()
                    } else if (snackbarParentView.visibility != View.VISIBLE) {
                        snackbar.show()
                    } else if (!snackbarParentView.isLaidOut) {
                        // SnackbarDismissAction rechecks visibility after layout, because it may
                        // change before then.
                        snackbarParentView.doWhenLaidOut(SnackbarDismissAction(snackbarParentView, snackbar))
                    }
                } else {
                    // No anchor candidate in this Activity, so the snackbar shows unanchored.
                    snackbar.show()
                }
            }
            is DisplayAction.ResetAction -> {
                val root = activity.findViewById<View>(android.R.id.content) as ViewGroup

                // Looks for a snackbar stored in the content root's tag before scanning its
                // children.
                val parentSnackBar = root.tag as? AppSnackbar

                if (parentSnackBar != null) {
                    parentSnackBar.dismiss()
                } else {
                    // Only direct children of the content root are checked; deeper views are not
                    // searched.
                    for (child in root.children) {
                        val nestedSnackBar = child.tag as? AppSnackbar
                        nestedSnackBar?.dismiss()
                    }
                }
            }
            is DisplayAction.ShowToastAction -> {
                // isLong selects between the two standard Toast durations.
                Toast.makeText(
                    context,
                    action.message.resolveText(context),
                    if (action.isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                ).show()
            }
            is DisplayAction.DismissAction -> {
                // Requires the Application to implement ComponentUpdater; otherwise this cast
                // throws.
                val appContext = activity.applicationContext as ComponentUpdater
                // Sends no action name and a single entry mapping "targetResourceId" to
                // android.R.id.list.
                appContext.update(
                    intentActionName = null,
                    intentContents = mapOf("targetResourceId" to android.R.id.list)
                )
            }
        }
    }
}
