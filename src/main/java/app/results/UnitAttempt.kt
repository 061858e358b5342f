package app.results

data class UnitAttempt(
    val unitCode: String?,
    val unitTitle: String,
    val mark: Int?,
    val grade: String?,
    val resultType: Int,
    val status: Int,
)
