/*
 * Record of one course attempt; marks are kept as strings, and only attemptStatus may be null.
 */
package app.entity

data class CourseAttempt (
    @JvmField
    val code: String,
    @JvmField
    val title: String,
    @JvmField
    val attemptStatus: String?,
    @JvmField
    val weightedAverageMark: String,
    @JvmField
    val gradePointAverage: String
)
