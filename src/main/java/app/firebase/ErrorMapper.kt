package app.firebase

import app.exception.InternalServerException
import io.reactivex.rxjava3.functions.f_2
import mi.s_2

internal class ErrorMapper<T, R>(private val errorRef: s_2<Throwable>) : f_2<Throwable, R> {
    override fun b(error: Throwable?): R {
        // Records the error for later and continues with a fallback value
        errorRef.s = InternalServerException(5420, "Unknown exception while attempting to safeCombineLatestToDomain!", null)
        return bi.o_2.s as R
    }
}
