package app.data.repository

import app.event.ChannelDto
import app.exception.InternalServerException
import logging.AppLogger
import app.rx.emitNext
import app.util.ListenerHolder
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class ListenableQueryObservable(
    private val holder: ListenerHolder,
    private val query: Query,
) : ObservableOnSubscribe<List<ChannelDto>> {
    override fun subscribe(emitter: ObservableEmitter<List<ChannelDto>>) {
        holder.registration = query.addSnapshotListener(QueryListObserverListener(emitter))
    }

    class QueryListObserverListener(
        private val emitter: ObservableEmitter<List<ChannelDto>>,
    ) : EventListener<QuerySnapshot?> {
        override fun onEvent(snapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
            if (snapshot != null) {
                try {
                    emitter.emitNext(snapshot.toObjects(ChannelDto::class.java))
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
