package app.results

data class UnitAttempt(
    @JvmField
    val unitCode: String?,
    @JvmField
    val unitTitle: String,
    @JvmField
    val mark: Int?,
    @JvmField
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
