/*
 * Turns Firebase task callbacks into suspend functions for reading and saving the signed-in user's
 * pronouns. Saving sends the chosen label and value to a callable cloud function. Reading fetches
 * the pronouns document from the server only, skipping the local cache, and merges in the pronouns
 * from the session profile. Each method resumes its coroutine from the task's success or failure
 * listener, so a task error reaches the caller as a thrown exception.
 */
package app.pronouns

import app.firebase.FirebaseInstances
import app.pronouns.domain.PronounOptions
import app.pronouns.domain.PronounsRepository
import app.pronouns.remote.PronounsDocument
import app.user.UserSessionManager
import com.google.firebase.firestore.Source
import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class PronounsRepositoryImpl(
    private val user: UserSessionManager
) : PronounsRepository {
    /**
     * The function's response is discarded, so success means only that the call completed.
     */
    override suspend fun updatePronoun(pronouns: Pronouns) = suspendCancellableCoroutine<Unit> {
        val args = mapOf(
            "pronoun" to mapOf(
                "label" to pronouns.label,
                "value" to pronouns.value,
            )
        )
        FirebaseInstances.functions
            .getHttpsCallable("users-updatePronoun")
            .call(args)
            .addOnSuccessListener { _ -> it.resume(Unit) }
            .addOnFailureListener { f -> it.resumeWithException(f) }
    }

    override suspend fun getPronounOptions(): PronounOptions {
        return suspendCancellableCoroutine<PronounOptions> { cont ->
            FirebaseInstances.pronounsDoc.get(Source.SERVER)
                .addOnSuccessListener { snapshot ->
                    val options = mutableListOf<Pronouns>()
                    // A missing document or missing data field leaves data null and options empty.
                    val data = snapshot.toObject(PronounsDocument::class.java)?.data
                    data?.let { options.addAll(it) }

                    // The current choice is appended when the server list lacks it, so it stays
                    // selectable; e.g. server [he/him, she/her] plus profile they/them gives three
                    // options.
                    val current = user.profile?.pronouns
                    if (current != null && current !in options) options.add(current)

                    // Missing server data fails the call even when the profile holds a current
                    // pronoun.
                    if (data != null) {
                        cont.resume(PronounOptions(options, current))
                    } else {
                        cont.resumeWithException(IllegalStateException("Pronouns are null"))
                    }
                }
                .addOnFailureListener { f -> cont.resumeWithException(f) }
        }
    }
}
