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
        val currentScreen = viewModel.screen
        viewModel.trackAnalytics(
                Scene.ShowText(
                        currentScreen,
                        Action.ItemAction.DismissAnnouncement,
                        StringOrResource.EMPTY,
                        Action.Announcement(cardId)
                )
        )
        viewModel.trackAnalytics(
                Scene.ShowList(
                        viewModel.screen,
                        Action.MenuAction.MenuClose,
                        Action.ListAction.ListRefresh,
                        Action.Announcement(cardId)
                )
        )
        withContext(IO) {
            DismissSmartCardInnerCoroutine(viewModel, cardId)()
        }
    }
}
