/*
 * Describes one unit result, where the code, mark and grade may each be null.
 */
package app.event

data class FSAcademicRecordUnit(
    val unitCode: String?,
    val unitTitle: String,
    val mark: Int?,
    val grade: String?,
    val resultType: String,
    val status: String
)
