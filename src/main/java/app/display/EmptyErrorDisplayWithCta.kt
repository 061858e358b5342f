/*
 * Adds an optional call-to-action callback, label and external flag to EmptyErrorDisplay.
 */
package app.display

data class EmptyErrorDisplayWithCta(
    val emptyErrorDisplay: EmptyErrorDisplay,
    @JvmField
    val ctaFunction: ((String) -> Any)?,
    @JvmField
    val ctaButtonLabel: String?,
    @JvmField
    val ctaIsExternal: Boolean
)
