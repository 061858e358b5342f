package app.mpass

internal class DoTopUpAction(private val viewModel: TopUpMPassViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.doTopUpTransaction()
    }
}
