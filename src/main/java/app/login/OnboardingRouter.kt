/*
 * Decides where to send the user after login. It first sends a dismiss action, then either resets
 * preferences and opens the onboarding screen for the user name, or starts the view model's
 * no-onboarding flow in a background coroutine.
 */
package app.login

import app.getViewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.base.DisplayAction

/**
 * Routes the user to onboarding or straight in, depending on the stored onboarding state.
 */
internal class OnboardingRouter(
    private val viewModel: LoginViewModel,
    private val userName: String,
) {
    suspend fun run() {
        // Missing preferences count as onboarding not done, so they also lead to the onboarding
        // screen.
        val onboardingComplete = viewModel.user.preferences?.isOnboardingComplete ?: false
        viewModel.display(DisplayAction.DismissAction)

        if (!onboardingComplete) {
            app.logging.AppLogger.log("...routing to onboarding flow...")
            viewModel.user.preferences?.reset()
            app.logging.AppLogger.log("First time onboarding flow started for $userName")
            val screen =
                app.navigation.Route.Screen
                    .OnBoardingScreen(userName)
            viewModel.navigateTo(screen)
        } else {
            app.logging.AppLogger.log("...routing without onboarding flow...")
            val vmScope = getViewModelScope(viewModel)
            // Launched without waiting, so run returns before noOnboardingFlow finishes.
            vmScope.launch(vmScope.coroutineContext + Dispatchers.Default) {
                viewModel.noOnboardingFlow()
            }
        }
    }
}
