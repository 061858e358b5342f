package badge

data class BadgeButtonModel(
    val badgeIconResource: Int,
    val textResource: Int,
    val onClicked: (String) -> Unit
)
