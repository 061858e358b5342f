package app.user

data class UserProperties(
    val degree: String? = null,
    val degreeCountry: String? = null,
    val degreeLevel: String? = null,
    val domestic: Boolean? = null,
)
