package app.campus

data class CampusSecurityInfo(
    val name: String,
    val phoneNumbers: List<CampusEmergencyContact>
)
