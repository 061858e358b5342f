/*
 * Shows the user a fixed message, through the view model's display action, saying authentication
 * could not be completed.
 */
package app.login

import presentation.base.DisplayAction

internal class AuthErrorNotice(private val viewModel: LoginViewModel) {
    suspend fun run() {
        viewModel.display(
            DisplayAction.ShowMessageAction(
                "Could not complete the authentication process. Please contact the university " +
                    "regarding your account.",
            ),
        )
    }
}
