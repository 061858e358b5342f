/*
 * Sealed set of UI display requests, namely network error, alert, message, toast, reset and
 * dismiss, that view models queue through BaseViewModel.display. Because the class implements
 * DisplayRequest, instances can travel on the display channel. Because it is sealed, a collector
 * can handle every case exhaustively. Secondary constructors let callers pass plain strings or
 * string resource ids, which are wrapped in StringOrResource before reaching DialogDetails or
 * MessageDetails.
 */
package presentation.base

import android.content.DialogInterface
import androidx.annotation.StringRes
import app.display.StringOrResource
import app.navigation.DisplayAction as DisplayRequest
import feedback.DialogDetails
import feedback.MessageDetails
import presentation.common.model.ButtonAction

sealed class DisplayAction : DisplayRequest {

    data class NetworkErrorAction(
        val heading: StringOrResource,
        val message: StringOrResource,
        val isUserInChinaAndNotOnVpn: Boolean
    ) : DisplayAction()

    data class ShowAlertAction(
        val dialogDetails: DialogDetails
    ) : DisplayAction() {

        /**
         * A null title stays null rather than being wrapped, so the dialog gets no title.
         */
        constructor(
            message: String,
            title: String? = null,
            positiveAction: ButtonAction? = null,
            negativeAction: ButtonAction? = null,
            neutralAction: ButtonAction? = null,
            cancelable: Boolean = true,
            onDismissListener: DialogInterface.OnDismissListener? = null,
        ) : this(
            DialogDetails(
                StringOrResource(message),
                title?.let { StringOrResource(it) },
                positiveAction,
                negativeAction,
                neutralAction,
                cancelable,
                onDismissListener
            )
        )

        /**
         * The resource-id form offers no neutral button or dismiss listener; both are passed as
         * null to DialogDetails.
         */
        constructor(
            @StringRes messageId: Int,
            @StringRes titleId: Int? = null,
            positiveAction: ButtonAction? = null,
            negativeAction: ButtonAction? = null,
            cancelable: Boolean = true
        ) : this(
            DialogDetails(
                StringOrResource(messageId),
                titleId?.let { StringOrResource(it) },
                positiveAction,
                negativeAction,
                null,
                cancelable,
                null
            )
        )
    }

    data class ShowMessageAction(
        val messageDetails: MessageDetails
    ) : DisplayAction() {
        /**
         * A plain string becomes a MessageDetails with duration 0.
         */
        constructor(message: String) : this(
            MessageDetails(
                StringOrResource(message),
                duration = 0
            )
        )
    }

    data class ShowToastAction(
        val message: StringOrResource,
        val isLong: Boolean
    ) : DisplayAction() {
        /**
         * A plain string always produces a long toast.
         */
        constructor(message: String) : this(
            StringOrResource(message),
            true
        )
    }

    /**
     * Carries no data, so a single object instance serves every request.
     */
    object ResetAction : DisplayAction()

    object DismissAction : DisplayAction()
}
