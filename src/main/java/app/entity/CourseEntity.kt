package app.entity

data class CourseEntity (
    val code: String,
    val title: String,
    val attemptStatus: String?,
    val weightedAverageMark: String,
    val gradePointAverage: String
)
