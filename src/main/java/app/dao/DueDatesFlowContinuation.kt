/*
 * Builds a due-dates dataset from optional stored fetch metadata, the data list and the active
 * service blocks.
 */
package app.dao

import app.dataset.CloudDataset
import app.entity.DatasetMetaEntity
import app.user.ServiceBlock
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta
import model.DueDatesScheduleDataset

fun <T> toDueDatesScheduleDataset(
    meta: DatasetMetaEntity?,
    service: List<T>,
    overrides: List<ServiceBlock>,
): DueDatesScheduleDataset<List<T>> {
    // With no stored metadata, every timestamp and the attempt count default to zero and
    // isFetching becomes false.
    val meta1 = meta?.toDatasetMeta() ?: DatasetMeta(
        dataset = DatasetMeta.Dataset.TIMETABLE_EVENTS,
        updatedAt = 0L,
        triggeredAt = 0L,
        failedAt = 0L,
        attemptCount = 0,
        isAttemptUnderway = false
    )
    return DueDatesScheduleDataset(
        cloudDataset = CloudDataset(
            data = service, updatedAt = meta1.updatedAt,
            triggeredAt = meta1.triggeredAt, failedAt = meta1.failedAt, attemptCount = meta1.attemptCount,
            isFetching = meta1.isAttemptUnderway
        ),
        isEncumbered = overrides.contains(ServiceBlock.SUSPEND_SERVICES)
    )
}
