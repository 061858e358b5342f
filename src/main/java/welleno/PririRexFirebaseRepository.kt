/*
 * Keeps a local cache of academic course results in step with the Firebase API and exposes that
 * cache as a flow. observeCourses merges the ACADEMIC_RESULTS fetch records with the cached
 * academic records through CoursesWithUnitAttemptsLambda, so readers see whatever refreshCourses
 * writes. refreshCourses fetches only when forced or when the cache reports itself stale.
 */
package welleno

import app.results.Course
import app.results.CourseResultsRepository
import app.dao.CoursesWithUnitAttemptsLambda
import app.dao.PririRexCache
import app.dataset.CloudDataset
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta
import app.firebase.academic.FetchPririRex
import app.firebase.academic.FirebaseApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import logging.AppLogger
import result.Resource
import app.user.UserSessionManager

class PririRexFirebaseRepository(
    private val firebaseApi: FirebaseApiClient,
    private val resultsDao: PririRexCache,
    private val pririRexDatasetDao: PririRexCache,
    private val user: UserSessionManager
) : CourseResultsRepository {

    /**
     * combine emits again whenever either source emits, but only after both have emitted at least
     * once.
     */
    override fun observeCourses(): Flow<CloudDataset<List<Course>>> =
        combine(
            pririRexDatasetDao.datasetMetaDao.observeFetchRecords(DatasetMeta.Dataset.ACADEMIC_RESULTS),
            pririRexDatasetDao.pririRexDao.observeAcademicRecords(),
            CoursesWithUnitAttemptsLambda()
        )

    /**
     * Returns the fetch exception on an ErrorState; otherwise returns null, including when no
     * fetch is needed.
     */
    override suspend fun refreshCourses(forceRefresh: Boolean): Throwable? {
        // One timestamp is used for the staleness check, the removal and the cache write.
        val currentDatasetTimestamp = System.currentTimeMillis()

        // Only fetch new data if forced or if the cached data is stale.
        val isCacheStale = if (forceRefresh) true
        else resultsDao.datasetMetaDao.shouldFetch(
            DatasetMeta.Dataset.ACADEMIC_RESULTS,
            currentDatasetTimestamp
        )

        if (isCacheStale) {
            AppLogger.debug("Academic results cache is stale, attempting to fetch results.")

            // Removal runs with the stale flag before fetching; a second call with false follows
            // any non-error outcome.
            resultsDao.removeResults(
                isCacheStale = true,
                currentDatasetTimestamp = currentDatasetTimestamp
            )

            when (val result = FetchPririRex(firebaseApi)) {
                is Resource.ItemSuccess -> {
                    AppLogger.debug("Fetched academic results: $result.")
                    // store the response in the local cache
                    result.item?.courses?.let {
                        resultsDao.cacheResults(
                            datasetVersion = currentDatasetTimestamp,
                            currentDatasetTimestamp = currentDatasetTimestamp,
                            courses = it
                        )
                    }
                }
                is Resource.ErrorState -> {
                    AppLogger.debug("Error fetching academic results: $result.")
                    // On error, version 0 and null courses are cached before returning, which
                    // skips the closing removeResults call.
                    resultsDao.cacheResults(0, currentDatasetTimestamp, null)
                    return result.exception
                }
                else -> {
                    // unexpected outcome
                    AppLogger.error(IllegalStateException("Unexpected result from fetching academic records: $result"))
                }
            }

            resultsDao.removeResults(
                isCacheStale = false,
                currentDatasetTimestamp = null
            )
        }
        AppLogger.debug("Academic results cache isn't stale.")
        return null
    }
}
