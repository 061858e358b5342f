package app.pronouns2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import logging.AppLogger
import app.pronouns.PronounOptions
import app.pronouns.PronounsRepository
import app.ui.UiEvent

import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns

import kotlinx.coroutines.launch

import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel

import result.Resource

import scene.Scene

class SelectPronounsViewModel(
    private val pronounsRepository: PronounsRepository,
    val resultShimViewModel: ResultShimViewModel<PronounOptions>,
) : ScreenViewModel() {

    private val navigationState = Scene.ScreenState.HelpScreen

    val pronounsItems = MutableLiveData<List<PronounsItem>>()
    val selectedPronounsLiveData = MutableLiveData<Pronouns>()
    val isSavable = MutableLiveData(false)

    var selectedPronouns: Pronouns? = null

    init {
        resultShimViewModel.update(Resource.Loading())
        viewModelScope.launch { fetchPronouns() }
    }

    override fun getViewState(): Scene.ScreenState {
        return navigationState
    }

    suspend fun fetchPronouns() {
        try {
            val promise = pronounsRepository.fetchPronounOptions()
            AppLogger.instance.info("Fetched list of pronouns. List size: ${promise.options.size}. Selected pronouns ${promise.selected}")
            pronounsItems.k(promise.options.toItems())
            selectedPronouns = promise.selected
            selectedPronounsLiveData.k(promise.selected)
            resultShimViewModel.update(Resource.Success(promise))
        } catch (exception: Exception) {
            AppLogger.instance.error(cause = exception, message = "Failed to fetch pronouns.")
            resultShimViewModel.update(Resource.Failed(cause = exception))
        }
    }

    fun hasUnsavedChanges(): Boolean =
        resultShimViewModel.isProgressing.value == false &&
                selectedPronounsLiveData.value != null &&
                selectedPronounsLiveData.value?.value != selectedPronouns?.value

    private fun List<Pronouns>.toItems(): List<PronounsItem> = ArrayList<PronounsItem>().apply {
        addAll(map { PronounsItem.SelectPronouns(it) })
        add(PronounsItem.Disclaimer)
    }

    object ScreenEvent : UiEvent
}
