/*
 * Groups campus security entries with named links, both empty by default.
 */
package app.event

data class FSSecurityDocument(
    val campus: List<FSCampusSecurityInfo> = emptyList(),
    val links: Map<String, FSSecurityLink> = emptyMap(),
)
