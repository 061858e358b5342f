package app.display

data class EmptyErrorDisplayWithCTA(
    val emptyErrorDisplay: EmptyErrorDisplay,
    val aCtaFunction: ((String) -> Any)?,
    val aCtaButtonLabel: String?,
    val aCtaIsExternal: Boolean
)
