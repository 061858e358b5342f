package app.campus

data class CampusEmergencyContact(
    val phoneNumber: String,
    val text: String,
    val type: ContactType,
)
