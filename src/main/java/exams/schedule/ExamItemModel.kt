package exams.schedule

import presentation.common.model.TextToFormat

/**
 * isFirstExamOnDay and isLastExamOnDay decide ExamItemViewHolder.isInteractive: true only for a
 * first exam that is not also the last.
 */
data class ExamItemModel(
    val dayNumber: String,
    val month: String,
    val dayOfWeek: String,
    val timeInformation: TextToFormat,
    val unitCode: String,
    val location: String?,
    /** Whether or not this event is the first exam of the day */
    val isFirstExamOnDay: Boolean,
    /** Whether or not this event is the last exam of the day */
    val isLastExamOnDay: Boolean,
    val onClickListener: () -> Unit
)
