/*
 * Pairs a value and its sync state with a flag for whether exams are upcoming.
 */
package app.dataset

data class WeeklyScheduleDataset<T>(
    val cloudDataset: CloudDataset<T>,
    val areExamsUpcoming: Boolean,
)
