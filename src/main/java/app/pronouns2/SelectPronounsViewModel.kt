/*
 * Screen view model that loads pronoun options from the repository and exposes them as list rows.
 * It marks the shared result holder as in progress, then fetches in its own scope and reports
 * success or error to that holder. selectedPronouns is set only by the fetch, so it acts as the
 * baseline that hasUnsavedChanges compares the live selection against.
 */
package app.pronouns2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.logging.AppLogger
import app.navigation.DisplayAction
import app.pronouns.domain.PronounOptions
import app.pronouns.domain.PronounsRepository

import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns

import kotlinx.coroutines.launch

import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel

import result.Resource

import scene.Scene

class SelectPronounsViewModel(
    val pronounsRepository: PronounsRepository,
    val resultShimViewModel: ResultShimViewModel<PronounOptions>,
) : ScreenViewModel() {

    val navigationState = Scene.ScreenState.SelectPronoun

    val pronounsItems = MutableLiveData<List<PronounsItem>>()
    @JvmField
    val selectedPronounsLiveData = MutableLiveData<Pronouns>()
    val _isSavable = MutableLiveData(false)
    @JvmField
    val isSavable: LiveData<Boolean> = _isSavable

    var selectedPronouns: Pronouns? = null

    init {
        // Reported before the fetch starts, so observers see progress until fetchPronouns posts a
        // success or error state.
        resultShimViewModel.update(Resource.ProgressState())
        viewModelScope.launch { fetchPronouns() }
    }

    override val viewState: Scene.ScreenState
        get() = navigationState

    suspend fun fetchPronouns() {
        try {
            val promise = pronounsRepository.getPronounOptions()
            AppLogger.instance.info("Fetched list of pronouns. List size: ${promise.options.size}. Selected pronouns ${promise.selected}")
            pronounsItems.value = promise.options.toItems()
            selectedPronouns = promise.selected
            selectedPronounsLiveData.value = promise.selected
            resultShimViewModel.update(Resource.ItemSuccess(promise))
        } catch (exception: Exception) {
            AppLogger.instance.error(cause = exception, message = "Failed to fetch pronouns.")
            resultShimViewModel.update(Resource.ErrorState(exception))
        }
    }

    /**
     * True only when loading has finished and a live selection differs from the fetched one. A
     * null isProgressing value also gives false.
     */
    fun hasUnsavedChanges(): Boolean =
        resultShimViewModel.isProgressing.value == false &&
                selectedPronounsLiveData.value != null &&
                selectedPronounsLiveData.value?.value != selectedPronouns?.value

    /**
     * Appends the disclaimer after all options, which the adapter's last-row check relies on.
     */
    private fun List<Pronouns>.toItems(): List<PronounsItem> = ArrayList<PronounsItem>().apply {
        addAll(this@toItems.map { PronounsItem.SelectPronouns(it) })
        add(PronounsItem.Disclaimer)
    }

    fun saveSelectedPronounLiveData() {
        // Does nothing when no selection exists. Otherwise it marks the screen as savable and
        // saves in the view-model scope.
        val selected = selectedPronounsLiveData.value ?: return
        _isSavable.value = true
        viewModelScope.launch { saveSelectedPronouns(this@SelectPronounsViewModel, selected) }
    }

    object ScreenKey : DisplayAction
}
