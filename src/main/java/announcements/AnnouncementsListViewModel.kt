package announcements

import app.config.AppConfigProvider
import app.dataset.CloudDataset
import app.notice.SmartNotice
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import repository.TimetableRepository
import scene.Action
import yi.g_2

class AnnouncementsListViewModel(
    val studentRepository: TimetableRepository,
    val appVersion: AppConfigProvider
) : ScreenViewModel() {
    override val trackingSource = Action.Scene.CartScreen

    val result: ResultShimViewModel<ArrayList<SmartNotice>> by inject(named("announcementsListResultShim"))

    suspend fun loadAnnouncements(): g_2<CloudDataset<List<SmartNotice>>> {
        return studentRepository.fetchAllFiltered(
            mapOf(
                "operatingSystem" to "android",
                "appVersion" to appVersion.getLastCheckTime().toString()
            )
        )
    }
}
