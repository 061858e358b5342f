package result

import app.display.EmptyErrorDisplay
import java.util.UUID

/**
 * Sealed, so an exhaustive when must cover all four states; callers that use else put EmptyState
 * and ProgressState together.
 */
sealed class Resource<out T> {

    // Represents data that is empty.
    data class EmptyState<out T>(val emptyErrorDisplay: EmptyErrorDisplay) : Resource<T>()

    // Represents a successful result or an empty one
    data class ItemSuccess<out T>(val item: T) : Resource<T>()

    // Represents an error that arises after attempting to load data
    // asynchronously. Provides the error to be displayed to the user.
    data class ErrorState<out T>(
        val exception: Throwable,
        val emptyErrorDisplay: EmptyErrorDisplay? = null,
        val exceptionUuid: UUID? = null
    ) : Resource<T>()

    /**
     * Represents partial progress when an asynchronous operation is executed.
     */
    data class ProgressState<out T>(val percentage: Float? = null) : Resource<T>()
}
