package app.display

import java.net.URI
import kotlin.coroutines.Continuation

data class EmptyErrorDisplay(
    val imageUri: URI?,
    val title: String,
    val message: String?,
    val aRetryFunction: (Continuation<Any>) -> Any,
    val extras: Map<String, Any>?
) {
    constructor(
        imageUri: URI?,
        title: String,
        message: String?,
        aRetryFunction: (Continuation<Any>) -> Any
    ) : this(imageUri, title, message, aRetryFunction, null)

    companion object
}
