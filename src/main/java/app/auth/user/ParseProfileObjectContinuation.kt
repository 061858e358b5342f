/*
 * Marks the injected AppConfigState as reachable by emitting REACHABLE on its stateFlow; .value
 * resolves the Koin injection on first use.
 */
package app.auth.user

import connectivity2.ConnectivityState
import kotlinx.coroutines.CoroutineScope

    class ParseProfileObjectContinuation(
        private val manager: FirebaseUserDocumentManager
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            manager.userDocumentService.value.stateFlow.emit(ConnectivityState.REACHABLE)
        }
    }
