/*
 * Stores the refresh bookkeeping for one dataset as flat fields, with timestamps held as Long
 * values plus a rowId, and converts it to the domain DatasetMeta through toDatasetMeta. The
 * secondary constructor supplies a starting attempt count and a zero rowId. equals, hashCode and
 * toString are written out by hand over all seven fields.
 */
package app.entity

import edu.fendatix.monashmobile.domain.common.model.DatasetMeta
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta.Dataset

class DatasetMetaEntity(
    @JvmField
    val dataset: Dataset,
    @JvmField
    val updatedAt: Long,
    @JvmField
    val triggeredAt: Long,
    @JvmField
    val failedAt: Long,
    @JvmField
    val attemptCount: Int,
    @JvmField
    val isAttemptUnderway: Boolean,
    @JvmField
    val rowId: Long,
) {
    /**
     * Starts a record with attemptCount 1 and rowId 0L, and passes every other argument through
     * unchanged.
     */
    constructor(
        dataset: Dataset,
        updatedAt: Long,
        triggeredAt: Long,
        failedAt: Long,
        isAttemptUnderway: Boolean
    ) : this(
        dataset = dataset,
        updatedAt = updatedAt,
        triggeredAt = triggeredAt,
        failedAt = failedAt,
        attemptCount = 1,
        isAttemptUnderway = isAttemptUnderway,
        rowId = 0L
    )

    /**
     * Copies every field except rowId, so two entities that differ only in rowId produce
     * DatasetMeta values built from identical arguments.
     */
    fun toDatasetMeta() = DatasetMeta(
        dataset = dataset,
        updatedAt = updatedAt,
        triggeredAt = triggeredAt,
        failedAt = failedAt,
        attemptCount = attemptCount,
        isAttemptUnderway = isAttemptUnderway,
    )

    /**
     * Folds in the same seven fields that equals compares, using the multiplier 31, so equal
     * entities always hash alike. Int arithmetic wraps on overflow. The Boolean contributes 1 for
     * true and 0 for false.
     */
    override fun hashCode(): Int {
        var result = dataset.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + triggeredAt.hashCode()
        result = 31 * result + failedAt.hashCode()
        result = 31 * result + attemptCount.hashCode()
        result = 31 * result + (if (isAttemptUnderway) 1 else 0)
        result = 31 * result + rowId.hashCode()
        return result
    }

    override fun toString(): String = (
            "DatasetMetaEntity(" +
                    "dataset=$dataset, " +
                    "updatedAt=$updatedAt, " +
                    "triggeredAt=$triggeredAt, " +
                    "failedAt=$failedAt, " +
                    "attemptCount=$attemptCount, " +
                    "isAttemptUnderway=$isAttemptUnderway, " +
                    "rowId=$rowId)"
            )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DatasetMetaEntity) return false

        return dataset == other.dataset &&
                updatedAt == other.updatedAt &&
                triggeredAt == other.triggeredAt &&
                failedAt == other.failedAt &&
                attemptCount == other.attemptCount &&
                isAttemptUnderway == other.isAttemptUnderway &&
                rowId == other.rowId
    }
}
