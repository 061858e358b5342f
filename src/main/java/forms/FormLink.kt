package forms

import edu.fendatix.monashmobile.domain.common.model.Link

/** A student admin form: what it is for, the link that opens it, and its place in the list. */
data class FormLink(
    val description: String,
    @JvmField
    val link: Link,
    val sortOrder: Int
) {
    val title: String get() = link.displayLabel
}
