package app.firebase

import g7.d_2
import kotlin.coroutines.Continuation
import oa.s_2

internal class FailureResumer<D> constructor(
    private val continuation: Continuation<D?>,
    private val source: s_2
) : d_2 {
    override fun b(exception: Exception) {
        resumeWithSource(continuation, exception, source)
    }
}
