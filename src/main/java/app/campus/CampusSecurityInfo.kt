/*
 * Pairs a label with its list of campus emergency phone contacts.
 */
package app.campus

data class CampusSecurityInfo(
    val label: String,
    val contacts: List<CampusEmergencyContact>
)
