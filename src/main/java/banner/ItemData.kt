package banner

import feedback.DialogChoice

/**
 * A status banner (item_banner): its kind (colour and icon), texts, and what tapping it or its button does.
 */
data class ItemData(
    val choice: DialogChoice,
    val heading: String?,
    val message: String? = null,
    val runnableIfPositive: (() -> Unit)? = null,
    val runnableIfNegative: (() -> Unit)? = null
)
