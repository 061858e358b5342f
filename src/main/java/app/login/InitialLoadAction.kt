/*
 * When invoked, starts logout of the view model's session with the given listener and the
 * "initialLoad" tag.
 */
package app.login

import callbacks.ResultListener

public class InitialLoadAction internal constructor(
    private val viewModel: InitialLoadViewModel,
    private val callback: ResultListener
) : () -> Unit {
    override fun invoke() =
        viewModel.logout(viewModel.user, callback, "initialLoad");
}
