package app.event

data class FSSecurityDocument(
    val campus: List<CampusSecurityInfo> = emptyList(),
    val links: Map<String, FSSecurityLink> = emptyMap(),
)
