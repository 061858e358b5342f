/*
 * Bridges a live Firestore query listener into an RxJava emitter. Each snapshot is converted to a
 * list of NewsPostMapper and pushed downstream, and any problem ends the stream through onError.
 */
package edu.fendatix.monashmobile.data.repository

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import app.event.NewsPostMapper
import app.exception.InternalServerException
import io.reactivex.rxjava3.core.ObservableEmitter
import logging.AppLogger

class PostsSnapshotListener(private val sub: ObservableEmitter<List<NewsPostMapper>>) :
    EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, e: FirebaseFirestoreException?) {
        val snapshots: QuerySnapshot? = value
        // Firestore passes either a snapshot or an exception, so a non-null value is treated as
        // success.
        if (snapshots != null) {
            try {
                sub.onNext(snapshots.toObjects(NewsPostMapper::class.java))
            } catch (e: Exception) {
                // A conversion failure is logged first, then sent as onError, which terminates the
                // Observable.
                AppLogger.logException(e)
                sub.onError(e)
            }
        } else {
            // If both arguments are null, a fallback InternalServerException with code 5410 is
            // emitted, so subscribers always get a non-null error.
            val error = e ?: InternalServerException(
                5410,
                "Unknown exception while attempting to getListObservable!",
                null
            )
            sub.onError(error)
        }
    }
}
