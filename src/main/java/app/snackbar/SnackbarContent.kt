package app.snackbar

/** What the app's snackbar layouts show: the message and up to two labelled actions. */
data class SnackbarContent(
    val message: String,
    val primaryLabel: String?,
    val primaryAction: (() -> Unit)?,
    val secondaryLabel: String?,
    val secondaryAction: (() -> Unit)?
)
