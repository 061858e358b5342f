package forms

import edu.fendatix.monashmobile.domain.common.model.Link

/**
 * A student admin form: what it is for, the link that opens it ([form], read as [link]), and its place in the
 * list ([id], read as [sortOrder]).
 */
data class FormLink(
    val description: String,
    private val form: Link,
    private val id: Int
) {
    @JvmField
    val link: Link = form
    val sortOrder: Int get() = id
    val title: String get() = link.displayLabel

    /** The row's first line, over the form's name ([title]): what the form is for. */
    @JvmField
    val label: String = description
}
