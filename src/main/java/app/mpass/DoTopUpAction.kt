/*
 * Wraps the view model's top-up start as a no-argument callable action.
 */
package app.mpass

internal class DoTopUpAction(private val viewModel: TopUpMPassViewModel2) : () -> Unit {
    override operator fun invoke() {
        viewModel.doTopUpTransaction()
    }
}
