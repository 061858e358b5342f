/*
 * Loads the avatar choices for the picker screen and tracks which one the user has highlighted.
 * Construction marks the result as in progress and starts the fetch in viewModelScope. The fetch
 * fills avatarsLiveData and currentAvatarLiveData, then reports success or error through the
 * shared result holder. saveAvatar writes the highlighted choice to the user, records an analytics
 * event and closes the screen.
 */
package avatarpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.avatar.AvatarRepository
import app.session.UserSession
import selection.SelectedUserAction
import presentation.base.ScreenViewModel
import app.display.StringOrResource
import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import kotlinx.coroutines.launch
import logging.AppLogger
import presentation.base.BaseSceneDialogFragment.BackAction
import presentation.common.model.ResultShimViewModel
import result.Resource
import scene.Action
import scene.Scene.ScreenState
import scene.Scene.ShowText
import app.user.UserSessionManager

class SelectAvatarViewModel(
    private val avatarRepository: AvatarRepository,
    val resultShimViewModel: ResultShimViewModel<List<Avatar>>,
    val user: UserSessionManager
) :
    ScreenViewModel() {

    private val route = ScreenState.ToyAvatar

    /**
     * Set to the first fetched avatar, or null for an empty list, before the profile entry is
     * inserted.
     */
    var selectedAvatar: Avatar? = null

    val avatarsLiveData = MutableLiveData<List<Avatar>>()
    val currentAvatarLiveData = MutableLiveData<Avatar>()

    init {
        resultShimViewModel.update(Resource.ProgressState())
        viewModelScope.launch {
            fetchAvatars()
        }
    }


    // The entry with toy id "-1" stands for the user's own profile image
    fun isDefaultAvatar(avatar: Avatar): Boolean {
        return avatar.toyId == "-1"
    }

    private suspend fun fetchAvatars() {
        try {
            val data = avatarRepository.fetchAvatars().toMutableList()
            selectedAvatar = if (data.isEmpty()) null else data[0]

            val avatar = user.profile?.avatar

            if (null != avatar) {
                // The current choice is matched by toy id, so if the profile's avatar is not in
                // the fetched list this sets null.
                val item = data.firstOrNull { candidate -> candidate.toyId == avatar.toyId }
                currentAvatarLiveData.setValue(item)
            }
            val profile = user.profile
            if (null != profile && null != profile.image) {
                // If the user has a profile image, offer it as the first entry of the avatars list
                data.add(0, Avatar("-1"))

                // The profile photo entry becomes the current choice only when no fetched avatar
                // matched the profile's; for example, fetched [a, b] with no match gives [-1, a,
                // b] with -1 current.
                if (null == currentAvatarLiveData.value) {
                    currentAvatarLiveData.setValue(data.first())
                }
            }

            avatarsLiveData.setValue(data)

            resultShimViewModel.update(Resource.ItemSuccess(data))
        } catch (e: Exception) {
            AppLogger.e(e, "Failed to fetch avatars.")
            resultShimViewModel.update(Resource.ErrorState(e))
        }
    }


    fun navigateToAvatar(toy: String) {
        trackAnalytics(
            ShowText(
                route,
                Action.ItemAction.ToyAvatarSave,
                StringOrResource.EMPTY,
                SelectedUserAction(toy)
            )
        )
    }

    /**
     * Compares toy ids, so a null current choice selects nothing.
     */
    fun isSelected(avatar: Avatar): Boolean = currentAvatarLiveData.value?.toyId == avatar.toyId

    /** Saves the chosen avatar on the user's profile (the profile photo entry clears it) and closes the screen. */
    fun saveAvatar() {
        // Nothing is saved or tracked when no avatar is highlighted.
        val avatar = currentAvatarLiveData.value ?: return
        if (isDefaultAvatar(avatar)) (user as UserSession).clearAvatar() else user.setAvatar(avatar)
        navigateToAvatar(avatar.toyId)
        display(BackAction)
    }


    override val viewState: ScreenState
        get() = route
}
