package app.display

data class EmptyErrorDisplayWithCta(
    val emptyErrorDisplay: EmptyErrorDisplay,
    val ctaFunction: ((String) -> Any)?,
    val ctaButtonLabel: String?,
    val ctaIsExternal: Boolean
)
