/*
 * Adapts a Firestore query listener into an RxJava Observable of ChannelDto lists. Subscribing
 * registers the listener and stores its ListenerRegistration in the shared Ref holder. That holder
 * is the only handle this code keeps to the registration.
 */
package app.data.repository

import app.event.ChannelDto
import app.exception.InternalServerException
import app.logging.AppLogger
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import kotlin.jvm.internal.Ref

class ListenableQueryObservable(
    private val holder: Ref.ObjectRef<ListenerRegistration?>,
    private val query: Query,
) : ObservableOnSubscribe<List<ChannelDto>> {
    override fun subscribe(emitter: ObservableEmitter<List<ChannelDto>>) {
        // Each subscription overwrites holder.element, so with several subscribers only the latest
        // registration stays reachable through it.
        holder.element = query.addSnapshotListener(QueryListObserverListener(emitter))
    }

    class QueryListObserverListener(
        private val emitter: ObservableEmitter<List<ChannelDto>>,
    ) : EventListener<QuerySnapshot?> {
        override fun onEvent(snapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
            // A snapshot emits its documents as one list, possibly empty, and a conversion failure
            // is logged and ends the stream with onError. Without a snapshot, the stream ends with
            // Firestore's error, or with a fallback exception if that error is null.
            if (snapshot != null) {
                try {
                    emitter.onNext(snapshot.toObjects(ChannelDto::class.java))
                } catch (e: Exception) {
                    AppLogger.error(e)
                    emitter.onError(e)
                }
            } else {
                emitter.onError(
                    error
                        ?: InternalServerException(5410, "Unknown exception while attempting to getListObservable!", null)
                )
            }
        }
    }
}
