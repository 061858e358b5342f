package app.mpass

import analytics.AnalyticsEvent.Scene
import androidx.annotation.StringRes
import app.callback.Callback
import edu.fendatix.monashmobile.R
import presentation.base.ScreenViewModel
import util.ClipboardProvider

class TopUpErrorViewModel(
    private val appConfig: Callback,
    private val clipboardProvider: ClipboardProvider,
    isFailed: Boolean
) : ScreenViewModel() {

    override val viewState: Scene =
        if (isFailed) Scene.FormScreen else Scene.LockedScreen

    val errorContent: ErrorContent =
        if (isFailed) ErrorContent.FailedError else ErrorContent.UnknownError

    private var copiedText: String? = null

    sealed class ErrorContent(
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
