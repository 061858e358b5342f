package app.display

import java.net.URI

/**
 * retryFunction is a var so the retry action can be replaced after the display is built.
 */
data class EmptyErrorDisplay(
    val imageUri: URI?,
    @JvmField
    val title: String,
    @JvmField
    val message: String?,
    var retryFunction: suspend () -> Any,
    val extras: Map<String, Any>?
) {
    /**
     * For Java and older callers; extras is left null.
     */
    constructor(
        imageUri: URI?,
        title: String,
        message: String?,
        retryFunction: suspend () -> Any
    ) : this(imageUri, title, message, retryFunction, null)

    /** [imageUri] under the name the data bindings (Java) read it by. */
    @JvmField
    val uri: URI? = imageUri

    /**
     * Empty, but it lets extension functions be declared on the companion.
     */
    companion object
}
