package app.event

/**
 * FS Academic records
 */
data class AcademicRecordsResponse(
    val courses: List<CourseInput>
) {
    // Printed under the FS record name
    override fun toString(): String = "FSAcademicRecord(courses=$courses)"
}
