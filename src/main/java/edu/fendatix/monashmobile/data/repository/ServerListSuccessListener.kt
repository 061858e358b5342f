/*
 * Resumes a suspended coroutine with a Firestore document fetched from the server, converted to
 * ChannelDto.
 */
package edu.fendatix.monashmobile.data.repository

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Source
import app.event.ChannelDto
import app.firebase.resumeWithSource
import kotlin.coroutines.Continuation

class ServerListSuccessListener(private val cont: Continuation<ChannelDto?>) :
    OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(snapshot: DocumentSnapshot) {
        try {
            // A document that does not exist converts to null and resumes as a success.
            cont.resumeWith(Result.success(snapshot.toObject(ChannelDto::class.java)))
        } catch (e: Exception) {
            // Conversion errors resume the coroutine with the SERVER source tag, unlike the
            // cache-tagged variant.
            cont.resumeWithSource(e, Source.SERVER)
        }
    }
}
