package result

sealed class ListResult<out T> {
    data class Success<out T>(val items: List<T>) : ListResult<T>()
    data class Error<out T>(val exception: Throwable) : ListResult<T>()
}
