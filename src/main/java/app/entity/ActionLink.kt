/*
 * Holds a link's type, URL and label as plain public Java fields.
 */
package app.entity

data class ActionLink(
    @JvmField
    val type: String,
    @JvmField
    val url: String,
    @JvmField
    val label: String
)
