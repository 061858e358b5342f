/*
 * Invoking it starts or restarts the view model's rotating loading-text timer; subscribe runs it
 * before watching the profile.
 */
package app.login

import callbacks.ResultListener

class StartInitialLoadTimerAction internal constructor(
    private val viewModel: InitialLoadViewModel,
    private val callback: ResultListener
) : () -> Unit {
    override fun invoke() {
        viewModel.startInitialLoadTimer(callback);
    }
}
