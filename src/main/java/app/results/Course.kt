package app.results

data class Course(
    val code: String,
    val title: String,
    val attemptStatus: Int?,
    val weightedAverageMark: String,
    val gradePointAverage: String,
    val data: List<TeachingPeriod>,
)
