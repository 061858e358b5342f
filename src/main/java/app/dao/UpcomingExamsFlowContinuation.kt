/*
 * Wraps a timetable list and its fetch metadata into a CloudDataset, copying each metadata field
 * across one to one.
 */
package app.dao

import app.dataset.CloudDataset
import app.entity.DatasetMetaEntity
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta

fun <T> toUpcomingExamsDataset(meta: DatasetMetaEntity?, timetable: List<T>): CloudDataset<List<T>> {
    // When no metadata is stored, the timestamps and attempt count fall back to zero and no fetch
    // is marked as underway.
    val meta1 = meta?.toDatasetMeta() ?: DatasetMeta(
        dataset = DatasetMeta.Dataset.TIMETABLE_EVENTS,
        updatedAt = 0L,
        triggeredAt = 0L,
        failedAt = 0L,
        attemptCount = 0,
        isAttemptUnderway = false
    )
    return CloudDataset(
        data = timetable, updatedAt = meta1.updatedAt,
        triggeredAt = meta1.triggeredAt, failedAt = meta1.failedAt, attemptCount = meta1.attemptCount,
        isFetching = meta1.isAttemptUnderway
    )
}
