/*
 * Turns a stream of Resource load results into LiveData flags for progress, error, empty and
 * satisfied states that drive a loading shim over the content. update() sets those flags, caches
 * the latest error and EmptyErrorDisplay, and on an error starts collecting connectivity state.
 * That collector calls retry() when connectivity returns after a loss, and retry() either reruns
 * the cached display's retryFunction under a timeout or only raises retrySignal for observers.
 */
package presentation.common.model

import coroutines.launchWithTimeout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.display.EmptyErrorDisplay
import connectivity2.ConnectivityState
import connectivity2.ConnectivityHolder as ConnectivityStateFlowHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger
import result.Resource
import result.Resource.EmptyState
import result.Resource.ErrorState
import result.Resource.ItemSuccess
import result.Resource.ProgressState

/**
 * View model common functions to inform data load progress status on the UI.
 */
class ResultShimViewModel<T>(
    private val connectivityStateFlowHolder: ConnectivityStateFlowHolder
) : ViewModel() {

    // region Properties

    // exposed outward
    @JvmField
    val initialProgressing = MutableLiveData(true)
    @JvmField
    val hasErrorMessage = MutableLiveData(true)

    private val errorState = MutableLiveData(false)
    @JvmField
    val isInError: LiveData<Boolean> = errorState

    private val emptyState = MutableLiveData(false)
    @JvmField
    val isEmpty: LiveData<Boolean> = emptyState

    private val progressingState = MutableLiveData(false)
    @JvmField
    val isProgressing: LiveData<Boolean> = progressingState

    private val satisfiedState = MutableLiveData(false)
    @JvmField
    val isSatisfied: LiveData<Boolean> = satisfiedState

    /**
     * While true, ProgressState and ErrorState leave satisfiedState untouched, so content already
     * shown stays visible instead of returning to the shim.
     */
    var isFirstUpdate: Boolean = true

    //caching internally for use during error state transitions
    @JvmField
    var error: Throwable? = null
    /**
     * Set by the connectivity collector after a non-REACHABLE emission and cleared when REACHABLE
     * follows, which is when a retry fires.
     */
    private var wasConnected: Boolean = false
    @JvmField
    var emptyErrorDisplay: EmptyErrorDisplay? = null
    val retrySignal = MutableLiveData<Boolean>()
    // whether the error shown offers a retry
    val canRetry = MutableLiveData(true)

    // endregion

    // region Computed Properties

    val isShimVisible: Boolean
        get() = isSatisfied.value == false

    /**
     * isShimVisible is true only when satisfiedState holds exactly false, and that state starts
     * false, so the shim shows until an ItemSuccess arrives; content visibility is its inverse.
     */
    val isContentVisible: Boolean
        get() = !isShimVisible

    // endregion

    // region Overrides

    override fun toString(): String {
        return "isProgressing: $isProgressing, " +
                "isInError: $isInError, " +
                "isEmpty: $isEmpty, " +
                "isSatisfied: $isSatisfied, " +
                "isShimVisible: $isShimVisible, " +
                "isContentVisible: $isContentVisible, " +
                "error.message: ${error?.message}, " +
                "emptyErrorDisplay: $emptyErrorDisplay"
    }

    // endregion

    // region Public Functions...

    /**
     * To be invoked when retry button is clicked in the UI
     */
    fun retry() {
        AppLogger.info("onRetryClicked...")
        // With a cached display the retry runs its retryFunction through performRetry; otherwise
        // only retrySignal is raised for observers to reload. Both paths set retrySignal to true.
        emptyErrorDisplay?.let { preferredDisplay ->
            performRetry(preferredDisplay)
        } ?: run {
            retrySignal.value = true
        }
    }

    fun performRetry(emptyErrorDisplay: EmptyErrorDisplay) {
        AppLogger.info("onRetryClicked...")

        // Set before launching, so observers see the retry start even if retryFunction fails or
        // times out; failures are handed to RetryErrorLogger.
        retrySignal.value = true

        // retry with a 90 second timeout
        launchWithTimeout(timeoutMillis = 90000L, onError = RetryErrorLogger.instance) {
            emptyErrorDisplay.retryFunction()
        }
    }

    /**
     * Notifies viewModel of a data update and associated load state
     */
    fun update(result: Resource<T>) {
        AppLogger.info("update...")
        when (result) {
            is ProgressState -> {
                AppLogger.info("...progressing...")
                // Example: after an ItemSuccess set satisfied to true, a ProgressState with
                // isFirstUpdate still true keeps it true, so isShimVisible stays false while
                // reloading.
                if (!isFirstUpdate) {
                    satisfiedState.value = false
                }
                progressingState.value = true
                errorState.value = false
                emptyState.value = false
            }
            is ErrorState -> {
                AppLogger.info("...error message: %s", result.exception.message)
                error = result.exception
                hasErrorMessage.value = result.exception.message != null
                // A null display on the error keeps the one cached from an earlier result, so
                // retry can still use it.
                emptyErrorDisplay = result.emptyErrorDisplay ?: emptyErrorDisplay
                errorState.value = true
                progressingState.value = false
                emptyState.value = false
                if (!isFirstUpdate) {
                    satisfiedState.value = false
                }

                // subscribe to connectivity as retry logic path may be influenced...
                viewModelScope.launch {
                    connectivityStateFlowHolder.stateFlow.collect(
                        ConnectivityEmissionCollector(this@ResultShimViewModel)
                    )
                }
            }
            is EmptyState -> {
                AppLogger.info("...empty...")
                // Unlike progress and error, an empty result always hides content, and it replaces
                // the cached display outright rather than keeping the earlier one.
                satisfiedState.value = false
                emptyErrorDisplay = result.emptyErrorDisplay
                errorState.value = false
                progressingState.value = false
                emptyState.value = true
            }
            is ItemSuccess -> {
                AppLogger.info("...success...")
                // Success is the only branch that sets satisfiedState to true, which is what hides
                // the shim.
                satisfiedState.value = true
                errorState.value = false
                progressingState.value = false
                emptyState.value = false
            }
        }
    }

    // endregion

    // region Private Objects

    /**
     * Used while processing connectivity for retry logic...
     */
    private class ConnectivityEmissionCollector<T>(private val viewModel: ResultShimViewModel<T>) : FlowCollector<ConnectivityState> {
        override suspend fun emit(value: ConnectivityState) {
            AppLogger.debug("...collected emission from connectivityStateFlowHolder, status: $value")

            // While isFirstUpdate holds and content is already satisfied, emissions are ignored
            // entirely, so wasConnected is not updated either.
            if (viewModel.isFirstUpdate) {
                // nothing to retry once the content is already satisfied
                if (viewModel.satisfiedState.value == true) {
                    return
                }
            }

            // retry once connectivity becomes reachable again after a loss
            if (!viewModel.wasConnected && value != ConnectivityState.REACHABLE) {
                viewModel.wasConnected = true
            } else if (viewModel.wasConnected && value == ConnectivityState.REACHABLE) {
                viewModel.wasConnected = false
                viewModel.retry()
            }
        }
    }

    /**
     * Handler given to launchWithTimeout in performRetry; it only logs the throwable with a fixed
     * message.
     */
    private class RetryErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            AppLogger.error(throwable, "Error while retrying from ResultShim.")
        }

        companion object {
            val instance = RetryErrorLogger()
        }
    }

    // endregion
}
