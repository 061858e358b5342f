/*
 * Remote access to smart notices: the current notice or a list of them is fetched by query
 * parameters, a notice can be dismissed or watched by id, and each result comes as a flow of
 * datasets.
 */
package app.remote

import app.dataset.CloudDataset
import app.notice.SmartNotice
import kotlinx.coroutines.flow.Flow

interface RemoteDataSource {
    suspend fun getCurrentSmartNotice(params: HashMap<String, String?>): Flow<CloudDataset<SmartNotice?>>
    suspend fun getSmartNotices(params: HashMap<String, String?>): Flow<CloudDataset<List<SmartNotice>>>
    suspend fun dismiss(smartNoticeId: String)
    fun observeEvent(noticeId: String): Flow<CloudDataset<SmartNotice?>>
}
