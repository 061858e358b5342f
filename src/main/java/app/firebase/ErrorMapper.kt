package app.firebase

import app.exception.InternalServerException
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

/**
 * The incoming error is not kept. errorRef always gets a new 5420 exception, and the stream
 * continues with an empty list cast to R.
 */
internal class ErrorMapper<T, R : Any>(private val errorRef: Ref.ObjectRef<Throwable>) : Function<Throwable, R> {
    override fun apply(error: Throwable): R {
        // Records the error for later and continues with a fallback value
        errorRef.element = InternalServerException(5420, "Unknown exception while attempting to safeCombineLatestToDomain!", null)
        return emptyList<T>() as R
    }
}
