package app.firebase

import g7.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ListFailureListener(private val continuation: Continuation<List<Any>>) :
    d_2 {
    override fun b(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
