/*
 * Starts a live Firestore listener for a posts query whenever the Observable is subscribed to, and
 * feeds snapshots into the emitter.
 */
package edu.fendatix.monashmobile.data.repository

import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import app.event.NewsPostMapper
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.util.concurrent.atomic.AtomicReference

class PostsListenerRegistration(
    private val listenerHolder: AtomicReference<ListenerRegistration?>,
    private val query: Query
) : ObservableOnSubscribe<List<NewsPostMapper>> {
    override fun subscribe(sub: ObservableEmitter<List<NewsPostMapper>>) {
        // The registration is stored so that the holder of listenerHolder can remove the listener
        // later. Each new subscription overwrites the previous registration, so only the latest
        // one stays reachable through the holder.
        listenerHolder.set(query.addSnapshotListener(PostsSnapshotListener(sub)))
    }
}
