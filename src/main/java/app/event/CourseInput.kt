package app.event

/**
 * FS Academic records course
 */
data class CourseInput(
    val courseCode: String,
    val title: String,
    val courseAttemptStatus: String?,
    val WAM: String,
    val GPA: String,
    val data: List<FSAcademicRecordData>
) {
    // Printed under the FS record name
    override fun toString(): String =
        "FSAcademicRecordCourse(courseCode=$courseCode, title=$title, courseAttemptStatus=$courseAttemptStatus, " +
            "WAM=$WAM, GPA=$GPA, data=$data)"
}
