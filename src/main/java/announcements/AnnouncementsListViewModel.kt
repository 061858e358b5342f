/*
 * Supplies the announcements list screen with an injected result holder and a loader that asks the
 * repository for smart notices filtered to this platform and app version.
 */
package announcements

import app.config.AppConfigProvider
import app.dataset.CloudDataset
import app.notice.SmartNotice
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import repository.TimetableRepository
import kotlinx.coroutines.flow.Flow
import scene.Scene

class AnnouncementsListViewModel(
    val studentRepository: TimetableRepository,
    val appVersion: AppConfigProvider
) : ScreenViewModel() {
    override val viewState: Scene.ScreenState = Scene.ScreenState.AnnouncementsList

    /**
     * Resolved lazily from Koin by its qualifier name on first access.
     */
    val result: ResultShimViewModel<ArrayList<SmartNotice>> by inject(named("announcementsListResultShim"))

    /** The list screen's name for [result]. */
    val announcementsResult get() = result

    suspend fun loadAnnouncements(): Flow<CloudDataset<List<SmartNotice>>> {
        // The filter map always sends "android" as operatingSystem alongside the configured app
        // version.
        return studentRepository.fetchAllFiltered(
            hashMapOf(
                "operatingSystem" to "android",
                "appVersion" to appVersion.version
            )
        )
    }
}
