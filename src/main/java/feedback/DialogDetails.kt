/*
 * Holds what is needed to show a dialog: a message, an optional title, up to three optional
 * buttons, a cancelable flag and an optional dismiss listener. Two instances count as equal when
 * their title, message, button labels and cancelable flag match, even if their button handlers or
 * listeners differ.
 */
package feedback

import android.content.DialogInterface
import app.display.StringOrResource
import presentation.common.model.ButtonAction

data class DialogDetails(
    val message: StringOrResource,
    val title: StringOrResource?,
    val positiveAction: ButtonAction?,
    val negativeAction: ButtonAction?,
    val neutralAction: ButtonAction?,
    val cancelable: Boolean,
    val onDismissListener: DialogInterface.OnDismissListener?
) {
    // Actions are compared by their text only; the dismiss listener takes no part in equality
    override fun equals(other: Any?): Boolean {
        return other is DialogDetails &&
            other.title == title &&
            other.message == message &&
            other.positiveAction?.actionLabel == positiveAction?.actionLabel &&
            other.negativeAction?.actionLabel == negativeAction?.actionLabel &&
            other.neutralAction?.actionLabel == neutralAction?.actionLabel &&
            other.cancelable == cancelable
    }

    /**
     * Folds the title, message, each action and the cancelable flag into one value with the
     * multiply-by-31 scheme; a missing title or action adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + message.hashCode()
        result = 31 * result + (positiveAction?.hashCode() ?: 0)
        result = 31 * result + (negativeAction?.hashCode() ?: 0)
        result = 31 * result + (neutralAction?.hashCode() ?: 0)
        result = 31 * result + cancelable.hashCode()
        return result
    }
}
