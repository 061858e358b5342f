package exams.schedule

/**
 * viewType starts at 1. The adapter subtracts one, so 1, 2 and 3 become holder types 0, 1 and 2.
 */
sealed class ExamListItem(val viewType: Int) {

    /**
     * Contains information for the countdown to the next exam in the upcoming exam schedule
     */
    data class CountdownItem(val daysUntilNextExam: Int) : ExamListItem(viewType = 1)

    /**
     * Contains information about an upcoming exam
     */
    data class ExamItem(val examItemModel: ExamItemModel) : ExamListItem(viewType = 2)

    /**
     * Contains information for the footer
     */
    data class FooterItem(val updatedAt: Long) : ExamListItem(viewType = 3)
}
