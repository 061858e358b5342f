package app.results

/**
 * attemptStatus holds a CourseStatus code or null. data lists the course's teaching periods.
 */
data class Course(
    val code: String,
    val title: String,
    val attemptStatus: Int?,
    val weightedAverageMark: String,
    val gradePointAverage: String,
    val data: List<TeachingPeriod>,
)

/** The codes of [Course.attemptStatus] (app.dao maps the API's status to them; anything else is 3). */
object CourseStatus {
    const val Completed = 1
    const val Discontinued = 2
}
