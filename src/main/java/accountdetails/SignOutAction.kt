/*
 * Runs the sign-out from the account-details screen. When invoked, it raises the view model's
 * loading flag, starts logout with the given listener and records a LogOutOfApp analytics event.
 */
package accountdetails

import app.display.StringOrResource
import callbacks.ResultListener
import scene.Action.ItemAction
import scene.Scene.ShowText

internal class SignOutAction(
    private val viewModel: AccountDetailsViewModel,
    private final val navigator: ResultListener,
    private final val event: StringOrResource
) : () -> Unit {

    override fun invoke() {
        // If logout fails, onLogoutError sets this back to false.
        viewModel.loading.value = true;

        viewModel.logout(viewModel.user, navigator, "userProfileSignOut");

        viewModel.trackAnalytics(ShowText(viewModel.uiState, ItemAction.LogOutOfApp, event));
    }
}
