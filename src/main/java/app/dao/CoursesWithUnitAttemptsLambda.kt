/*
 * Builds a CloudDataset of courses from an optional dataset metadata row. It is a suspend function
 * object whose invoke copies the metadata's timestamps, attempt count and underway flag next to
 * the unchanged course list.
 */
package app.dao

import app.dataset.CloudDataset
import app.entity.DatasetMetaEntity
import app.results.Course
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta

class CoursesWithUnitAttemptsLambda :
        suspend (DatasetMetaEntity?, List<Course>) -> CloudDataset<List<Course>>
{
    override suspend fun invoke(
        datasetMetaEntity: DatasetMetaEntity?,
        courseList: List<Course>
    ): CloudDataset<List<Course>>
    {
        val metaArg = datasetMetaEntity
        val enrollments = courseList
        // Without a metadata row, zeroed ACADEMIC_RESULTS metadata is used, so the result has
        // every timestamp 0, attemptCount 0 and isFetching false.
        val meta = metaArg?.let {
            it.toDatasetMeta()
        } ?: DatasetMeta(
            dataset = DatasetMeta.Dataset.ACADEMIC_RESULTS,
            updatedAt = 0,
            triggeredAt = 0,
            failedAt = 0,
            attemptCount = 0,
            isAttemptUnderway = false
        )

        return CloudDataset(
            data = enrollments,
            updatedAt = meta.updatedAt,
            triggeredAt = meta.triggeredAt,
            failedAt = meta.failedAt,
            attemptCount = meta.attemptCount,
            isFetching = meta.isAttemptUnderway
        )
    }
}
