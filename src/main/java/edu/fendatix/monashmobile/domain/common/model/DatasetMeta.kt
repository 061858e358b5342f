/*
 * Tracks one dataset's refresh state: update, trigger and failure timestamps, attempt count and an
 * in-progress flag.
 */
package edu.fendatix.monashmobile.domain.common.model

import java.io.Serializable

data class DatasetMeta(
    val dataset: Dataset,
    val updatedAt: Long,
    val triggeredAt: Long,
    val failedAt: Long,
    val attemptCount: Int,
    val isAttemptUnderway: Boolean,
) : Serializable {
    enum class Dataset(
        val durationMillis: Long
    ) {
        UNIT_TESTING(60_000),  // 1 minute
        SMART_NOTICES(3_600_000 * 24),  // 24 hours
        /**
         * 3_600_000 * 0 evaluates to 0, so this duration is zero milliseconds.
         */
        TIMETABLE_EVENTS(3_600_000 * 0),
        USER_RELEVANT_CONTENT(3_600_000 * 24),  // 24 hours
        ACADEMIC_RESULTS( 60_000 * 5),  // 5 minutes
    }
}
