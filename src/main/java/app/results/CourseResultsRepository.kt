/*
 * Exposes courses as an observable cloud dataset plus a suspend refresh taking a noCache flag.
 */
package app.results

import app.dataset.CloudDataset
import kotlinx.coroutines.flow.Flow

interface CourseResultsRepository {
    fun observeCourses(): Flow<CloudDataset<List<Course>>>
    suspend fun refreshCourses(noCache: Boolean): Throwable?
}
