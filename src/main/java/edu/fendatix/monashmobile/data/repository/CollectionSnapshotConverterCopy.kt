/*
 * Turns a successful Firestore query result into a list of ChannelDto and resumes the waiting
 * coroutine with it.
 */
package edu.fendatix.monashmobile.data.repository

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import app.event.ChannelDto
import app.exception.InternalServerException
import kotlin.coroutines.Continuation

class CollectionSnapshotConverterCopy(
    private val cont: Continuation<List<ChannelDto>>
) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(snapshot: QuerySnapshot) {
        try {
            // toObjects maps each document in query order; zero documents yield an empty list.
            val result = snapshot.toObjects(ChannelDto::class.java)
            cont.resumeWith(Result.success(result))
        } catch (e: Exception) {
            // On failure the continuation still resumes, with an InternalServerException coded
            // 5411 that wraps the original exception. The exception reaches the coroutine rather
            // than the Tasks callback thread.
            cont.resumeWith(
                Result.failure(
                    InternalServerException(
                        5411,
                        "Failed to convert snapshot to objects!",
                        e
                    )
                )
            )
        }
    }
}
