package app.pronouns2

import app.logging.AppLogger
import app.display.StringOrResource
import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns
import presentation.base.BaseSceneDialogFragment.BackAction
import scene.Action.ItemAction
import scene.Scene.ShowText

/**
 * Saves the selected pronouns and updates the view model with the outcome; any failure is logged and shown as an error.
 */
internal suspend fun saveSelectedPronouns(viewModel: SelectPronounsViewModel, selectedPronouns: Pronouns) {
    try {
        // If this throws, the screen is not closed and no save event is tracked; the catch path
        // runs instead.
        viewModel.pronounsRepository.updatePronoun(selectedPronouns)
        viewModel._isSavable.value = false
        viewModel.display(BackAction)
        viewModel.trackAnalytics(
            ShowText(viewModel.navigationState, ItemAction.SelectPronounsSave, StringOrResource.EMPTY)
        )
    } catch (ex: Exception) {
        AppLogger.e(ex, "Error while trying to save pronoun")

        // Saving is disabled on failure as well as on success.
        viewModel._isSavable.value = false
        viewModel.display(SelectPronounsViewModel.ScreenKey)
    }
}
