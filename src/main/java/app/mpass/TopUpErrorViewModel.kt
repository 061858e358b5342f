/*
 * View model for the top-up error details screen. A single constructor flag, isFailed, chooses
 * both the screen state and the set of string resources shown. true gives the failure-status state
 * with FailedError texts; false gives the unknown-status state with UnknownError texts. Both
 * values are fixed at construction and do not change later.
 */
package app.mpass

import scene.Scene
import androidx.annotation.StringRes
import app.callback.Callback
import edu.fendatix.monashmobile.R
import presentation.base.ScreenViewModel
import clipboard.ClipboardProvider

class TopUpErrorViewModel(
    val appConfig: Callback,
    @JvmField
    val clipboardProvider: ClipboardProvider,
    isFailed: Boolean
) : ScreenViewModel() {

    override val viewState: Scene.ScreenState =
        if (isFailed) Scene.ScreenState.MPassFailureStatusDetails else Scene.ScreenState.MPassUnknownStatusDetails

    @JvmField
    val errorContent: ErrorContent =
        if (isFailed) ErrorContent.FailedError else ErrorContent.UnknownError

    /**
     * lateinit: it must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionId: String

    /**
     * Title, subtitle and what-to-do string resource ids for each kind of top-up error.
     */
    sealed class ErrorContent(
        @JvmField
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
        @StringRes val whatToDoRes: Int,
    ) {

        object UnknownError : ErrorContent(
            R.string.top_up_error_unknown_title,
            R.string.top_up_error_unknown_sub_title,
            R.string.top_up_error_unknown_what_to_do
        )

        object FailedError : ErrorContent(
            R.string.top_up_error_failed_title,
            R.string.top_up_error_failed_sub_title,
            R.string.top_up_error_failed_what_to_do
        )
    }
}
