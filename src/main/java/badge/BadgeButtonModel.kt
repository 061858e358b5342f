/*
 * Pairs a badge button's icon and text resource ids with a click handler that takes a String.
 */
package badge

data class BadgeButtonModel(
    @JvmField
    val badgeIconResource: Int,
    @JvmField
    val textResource: Int,
    val onClicked: (String) -> Unit
)
