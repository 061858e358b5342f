package presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hands the presenter's routes and display requests to [navigator] while [owner] is at least started. */
fun CoroutineScope.subscribePresenter(presenter: BaseViewModel, navigator: Navigator, owner: LifecycleOwner) {
    launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { presenter.navigationEvents.collect { navigator.handleEvent(it) } }
            presenter.displayEvents.collect { navigator.handleAction(it) }
        }
    }
}
