/*
 * Serves smart notices from a local cache that is refreshed from a Firebase callable function.
 * Both getters go through fetchAndRetrieve. It asks the dataset metadata whether the cache is
 * stale. If it is, it flags an attempt, calls the function with a timeout and stores the converted
 * cards with the fetch time. Failures are logged and only metadata is written. Either way the flag
 * is cleared and the caller receives a Flow observing the cache.
 */
package app.data.repository

import app.event.FSSmartCard as SmartCard
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctionsException
import app.dao.SmartNoticesDatasetDao
import app.remote.RemoteDataSource
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta
import app.firebase.FirebaseInstances
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.dataset.CloudDataset
import logging.AppLogger
import app.notice.SmartNotice

class SmartNoticesFirebaseRepository(private val smartNoticesDatasetDao: SmartNoticesDatasetDao): RemoteDataSource {
  override suspend fun dismiss(smartNoticeId: String) {
    AppLogger.d("dismissSmartNotice...smartNoticeId: $smartNoticeId")
    smartNoticesDatasetDao.noticeDao.dismissSmartNotice(smartNoticeId)
  }
  override suspend fun getCurrentSmartNotice(params: HashMap<String, String?>): Flow<CloudDataset<SmartNotice?>> {
    AppLogger.d("getCurrentSmartNotice...")
    // With isList false, fetchAndRetrieve returns the flow from observeSmartCard, so this cast
    // narrows the wildcard type to a single nullable notice.
    return fetchAndRetrieve(params, isList = false) as Flow<CloudDataset<SmartNotice?>>
  }
  override suspend fun getSmartNotices(params: HashMap<String, String?>): Flow<CloudDataset<List<SmartNotice>>> {
    AppLogger.d("getSmartNotices...")
    return fetchAndRetrieve(params, isList = true) as Flow<CloudDataset<List<SmartNotice>>>
  }
  override fun observeEvent(noticeId: String): Flow<CloudDataset<SmartNotice?>> {
    return smartNoticesDatasetDao.observeSmartNotice(noticeId)
  }
  /**
   * A null list writes only the fetch metadata, so previously cached notices stay in place; a
   * non-null list replaces them through cacheNotices.
   */
  private suspend fun cacheSmartNoticesDataset(fetchTimeInMillis: Long, fetchTimeout: Long, isAttemptUnderway: Boolean, smartNotices: List<SmartCard>?) {
    AppLogger.d("cacheSmartNoticesDataset...isAttemptUnderway: $isAttemptUnderway, count: ${smartNotices?.size}")
    if (smartNotices == null) {
      smartNoticesDatasetDao.updateDatasetMeta(fetchTimeInMillis, fetchTimeout, isAttemptUnderway)
    } else {
      smartNoticesDatasetDao.cacheNotices(smartNotices, fetchTimeInMillis, fetchTimeout, isAttemptUnderway)
    }
  }
  private suspend fun fetchAndRetrieve(requestParams: HashMap<String, String?>, isList: Boolean): Flow<CloudDataset<out Any?>> {
    AppLogger.d("fetchAndRetrieve...")
    // Captured once so the stored fetch time and the time passed to the observe calls match. The
    // staleness check below reads the clock again.
    val currentEpochTime = System.currentTimeMillis()
    try {
      if (smartNoticesDatasetDao.datasetMetaDao.shouldFetch(DatasetMeta.Dataset.SMART_NOTICES, System.currentTimeMillis())) {
        AppLogger.d("...cache is stale...")
        withContext(Dispatchers.IO) {
          // The attempt is flagged before the network call, and the finally block clears it on
          // every path.
          smartNoticesDatasetDao.markAttemptUnderway(true, currentEpochTime)
          // 90000 ms is 90 seconds. On expiry, withTimeout throws TimeoutCancellationException,
          // which the catch below logs as a fetch failure.
          val fetchResult = withTimeout(90000L) {
            withContext(Dispatchers.IO) {
              fetchSmartNotices(requestParams)
            }
          }
          AppLogger.d("...fetched all Announcements of size: ${fetchResult.size}")
          // A successful fetch stores the cards with fetchTimeout 0.
          cacheSmartNoticesDataset(currentEpochTime, 0L, true, SmartCard.listFrom(fetchResult))
        }
      }
    } catch (exception: Exception) {
      when (exception) {
        is IOException, is TypeCastException -> AppLogger.e(exception, "Failed to parse Announcement content")
        is FirebaseNetworkException, is ExecutionException, is FirebaseFunctionsException, is UnknownHostException, is TimeoutCancellationException -> AppLogger.e(exception, "Failed to fetchSmartNotices from Firebase!")
        else -> AppLogger.e(exception, "Unexpected exception while attempting to fetchSmartNotices from Firebase!")
      }
      // On any failure this records fetch time 0, the current time as fetchTimeout and no notices,
      // so the cached cards are kept and served.
      cacheSmartNoticesDataset(0L, System.currentTimeMillis(), false, null)
    } finally {
      // The cached data is served whatever the outcome of the fetch
      smartNoticesDatasetDao.markAttemptUnderway(false)
      try {
        // This return inside finally is the normal exit for both the fetched and the failed case.
        return if (isList) smartNoticesDatasetDao.observeSmartCards(currentEpochTime) else smartNoticesDatasetDao.observeSmartCard(currentEpochTime)
      } catch (exception: Exception) {
        when(exception) {
          is IOException, is TypeCastException -> AppLogger.e(exception, "Failed to retrieve Announcement(s) content!")
          else -> AppLogger.e(exception, "Unexpected exception while attempting to retrieve current Announcement(s) from Room!")
        }
      }
    }
    // Reached only when building the observe flow throws, leaving the caller an empty flow.
    return emptyFlow()
  }
  /**
   * Adapts the Firebase Task API to a coroutine by handing the continuation to
   * HashMapTaskListener. A result whose data is not a HashMap fails the cast inside continueWith.
   */
  private suspend fun fetchSmartNotices(requestParams: HashMap<String, String?>): HashMap<String, Any> = suspendCancellableCoroutine { cancellableContinuation ->
    AppLogger.d("fetchSmartNotices...")
    FirebaseInstances.getFunctions()
      .getHttpsCallable("backend-getSmartCards")
      .call(requestParams)
      .continueWith { task -> task.result?.data as HashMap<String, Any> }
      .addOnCompleteListener(HashMapTaskListener(cancellableContinuation))
  }
}
