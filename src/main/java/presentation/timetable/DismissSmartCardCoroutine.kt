/*
 * Dismisses a smart card in three steps. It first records two analytics events that both carry the
 * card id. It then runs the repository lookup for that card on the IO dispatcher. It must be
 * called from a coroutine, because the lookup suspends.
 */
package presentation.timetable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import scene.Scene
import scene.Action
import app.display.StringOrResource

class DismissSmartCardCoroutine(
        private val viewModel: WeeklyScheduleListViewModel,
        private val cardId: String) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The screen is read once here for the first event; the second event reads
        // viewModel.screen again when it is built.
        val currentScreen = viewModel.screen
        viewModel.trackAnalytics(
                Scene.ShowText(
                        scene = currentScreen,
                        title = Action.ItemAction.DismissAnnouncement,
                        message = StringOrResource.EMPTY,
                        extras = *arrayOf(Action.Announcement(
                                cardId
                        ))
                )
        )
        viewModel.trackAnalytics(
                Scene.ShowList(
                scene = viewModel.screen,
                        title = Action.MenuAction.MenuClose,
                        message = Action.ListAction.ListRefresh,
                        actions = *arrayOf(
                                Action.Announcement(cardId)
                        )
                )
        )
        // withContext suspends until the inner lookup finishes, so invoke returns only after it
        // completes. Both analytics calls above run earlier, on the caller's dispatcher.
        withContext(IO) {
            DismissSmartCardInnerCoroutine(viewModel, cardId)()
        }
    }
}
