/*
 * Failure listener that hands a Firestore task failure to resumeWithSource, which fails or resumes
 * with null depending on source.
 */
package app.firebase

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.firestore.Source
import kotlin.coroutines.Continuation

internal class FailureResumer<D> constructor(
    private val continuation: Continuation<D?>,
    private val source: Source
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        resumeWithSource(continuation, exception, source)
    }
}
