/*
 * Turns a Firestore query success callback into the result of a suspended coroutine: the list of
 * documents mapped to NewsPostMapper.
 */
package app.data.repository

import app.event.NewsPostMapper
import app.exception.InternalServerException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NewsSnapshotListenerK(
    private val continuation: Continuation<List<NewsPostMapper>>,
) : OnSuccessListener<QuerySnapshot?> {
    override fun onSuccess(snapshot: QuerySnapshot?) {
        try {
            // With zero documents the list is empty. A null snapshot fails the !!, and either that
            // or a mapping error resumes the coroutine with InternalServerException holding the
            // cause.
            continuation.resume(snapshot!!.toObjects(NewsPostMapper::class.java))
        } catch (e: Exception) {
            continuation.resumeWithException(
                InternalServerException(5411, "Failed to convert snapshot to objects!", e)
            )
        }
    }
}
