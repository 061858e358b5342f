/*
 * Outcome of loading a list, either its items or the thrown error.
 */
package result

sealed class ListResult<out T> {
    data class ListSuccess<out T>(val items: List<T>) : ListResult<T>()
    data class ListError<out T>(val exception: Throwable) : ListResult<T>()
}
