/*
 * Holds an academic record as a description paired with its list of result units.
 */
package app.event

data class FSAcademicRecordData(
    val description: String,
    val units: List<FSAcademicRecordUnit>
)
