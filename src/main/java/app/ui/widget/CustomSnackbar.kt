/*
 * Builds a full-width bottom bar from a MessageDetails. It picks a two-button or one-button layout
 * and binds a SnackbarContent of labels and click handlers to it. The make factory is the only
 * entry point. It inflates the binding and creates the bar with a callback that does no animation.
 * It then fills the content, strips padding, sets width and duration, and tags the parent.
 */
package app.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.ButtonPairBinding as SnackbarMultipleActionsBinding
import app.binding.PayButtonBinding as SnackbarSingleActionBinding
import feedback.MessageDetails
import app.snackbar.SnackbarContent
import app.util.resolveText
import app.util.resolveText as asString
import com.google.android.material.snackbar.BaseTransientBottomBar
import edu.fendatix.monashmobile.R

class CustomSnackbar(
    parent: ViewGroup,
    binding: ViewBinding,
    callback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<CustomSnackbar>(parent.context, parent, binding.root, callback) {

    companion object {
        /**
         * A dismissible message with an action gets Dismiss plus the action label. A dismissible
         * message without one gets a lone Dismiss. A non-dismissible message gets the action label
         * alone, or no primary handler when there is no action.
         */
        fun make(parent: ViewGroup, messageDetails: MessageDetails): CustomSnackbar {
            val inflater = LayoutInflater.from(parent.context)
            // A dismissible message with an action needs room for two buttons
            val binding: ViewDataBinding = if (messageDetails.dismissible && messageDetails.positiveAction != null) {
                SnackbarMultipleActionsBinding.inflate(inflater)
            } else {
                SnackbarSingleActionBinding.inflate(inflater)
            }
            val customSnackbar = CustomSnackbar(parent, binding, NoOpSnackbarCallback())

            val message = messageDetails.message.asString(parent.context)
            val primaryLabel = if (messageDetails.dismissible) {
                parent.context.getString(R.string.button_label_dismiss)
            } else {
                messageDetails.positiveAction?.actionLabel?.resolveText(parent.context)
            }
            // Null only when there is nothing to press. The action runs here only for
            // non-dismissible messages, because dismissible ones put the action on the secondary
            // button.
            val primaryAction: (() -> Unit)? = if (!messageDetails.dismissible && messageDetails.positiveAction == null) {
                null
            } else {
                {
                    if (!messageDetails.dismissible) {
                        messageDetails.positiveAction?.action?.invoke()
                    }
                    customSnackbar.dismiss()
                }
            }
            val secondaryLabel = if (messageDetails.dismissible) {
                messageDetails.positiveAction?.actionLabel?.resolveText(parent.context)
            } else {
                null
            }
            // Built in every case, even when secondaryLabel is null.
            val secondaryAction = {
                if (messageDetails.dismissible) {
                    messageDetails.positiveAction?.action?.invoke()
                }
                customSnackbar.dismiss()
            }
            // Only one of the two casts below succeeds, matching the layout chosen above.
            val content = SnackbarContent(message, primaryLabel, primaryAction, secondaryLabel, secondaryAction)
            (binding as? SnackbarMultipleActionsBinding)?.setItem(content)
            (binding as? SnackbarSingleActionBinding)?.setModel(content)

            val snackbarView = customSnackbar.view
            // Clearing default padding and setting MATCH_PARENT lets the custom layout span the
            // parent's full width.
            snackbarView.setPadding(0, 0, 0, 0)
            val layoutParams = snackbarView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            snackbarView.layoutParams = layoutParams

            // The three standard constants map to themselves and any other value passes through
            // unchanged.
            customSnackbar.setDuration(
                when (val duration = messageDetails.duration) {
                    BaseTransientBottomBar.LENGTH_INDEFINITE -> BaseTransientBottomBar.LENGTH_INDEFINITE
                    BaseTransientBottomBar.LENGTH_SHORT -> BaseTransientBottomBar.LENGTH_SHORT
                    BaseTransientBottomBar.LENGTH_LONG -> BaseTransientBottomBar.LENGTH_LONG
                    else -> duration
                }
            )
            // Replaces any existing tag on the parent with this bar.
            parent.tag = customSnackbar
            return customSnackbar
        }
    }
}
