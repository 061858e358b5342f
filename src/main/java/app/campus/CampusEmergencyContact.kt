package app.campus

/** A campus phone number; [order] 1 is a campus line, 2 a national emergency number. */
data class CampusEmergencyContact(
    val value: String,
    val label: String,
    val order: Int,
)
