package app.results

data class UnitAttempt(
    val unitCode: String?,
    val unitTitle: String,
    val mark: Int?,
    val grade: String?,
    val resultType: Int,
    val status: Int,
) {
    /** The codes of [resultType] the results list labels (app.dao maps the API's result types to 1..8). */
    object ResultType {
        const val Current = 2
        const val Discontinued = 7
    }
}
