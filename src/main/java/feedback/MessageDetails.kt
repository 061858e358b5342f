/*
 * Describes a short message with an optional action button, a display duration and a dismissible
 * flag. Equality looks at the message, the action label and the duration, and ignores the flag and
 * the action's handler.
 */
package feedback

import app.display.StringOrResource
import presentation.common.model.ButtonAction

data class MessageDetails(
    val message: StringOrResource,
    val positiveAction: ButtonAction? = null,
    val duration: Int = 0,
    val dismissible: Boolean = true
) {
    /**
     * Builds a message from a string resource id, with no action, a duration of 0 and dismissible
     * set to true.
     */
    constructor(messageId: Int) : this(StringOrResource(messageId), dismissible = true)

    // The action is compared by its text only; showDismiss takes no part in equality
    override fun equals(other: Any?): Boolean {
        return other is MessageDetails &&
            other.message == message &&
            other.positiveAction?.actionLabel == positiveAction?.actionLabel &&
            other.duration == duration
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (positiveAction?.hashCode() ?: 0)
        result = 31 * result + duration
        return result
    }

    companion object {
        /**
         * Takes only the message from details and always returns a non-dismissible copy that
         * carries the given action and duration.
         */
        fun withAction(details: MessageDetails, action: ButtonAction?, duration: Int) =
            MessageDetails(details.message, action, duration, false)
    }
}
