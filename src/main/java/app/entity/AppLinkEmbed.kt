package app.entity

data class AppLinkEmbed(
    val type: String,
    val url: String,
    val label: String
)
