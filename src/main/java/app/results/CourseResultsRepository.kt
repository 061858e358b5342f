package app.results

import app.dataset.CloudDataset
import yi.g_2

interface CourseResultsRepository {
    fun observeCourses(): g_2<CloudDataset<List<Course>>>
    suspend fun refreshCourses(noCache: Boolean): Throwable?
}
