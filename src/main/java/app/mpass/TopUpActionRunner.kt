/*
 * Zero-argument callable that passes its stored error to showTopUpResult; used as the alert's
 * clear-button action.
 */
package app.mpass

class TopUpActionRunner(
    private val viewModel: TopUpMPassViewModel,
    private val action: MPassError
) : () -> Unit {
    override fun invoke() {
        viewModel.showTopUpResult(action)
    }
}
