/*
 * Groups the admin form links, and gives an empty list when none are supplied.
 */
package app.event

data class FSAdminFormLinks(
    val forms: List<FSAdminFormLink> = emptyList()
)
