package app.remote

import app.dataset.CloudDataset
import app.notice.SmartNotice
import flow.Flow2

interface RemoteDataSource {
    suspend fun getEvent(param: HashMap<String, String?>): Flow2<CloudDataset<SmartNotice>>
    suspend fun getEvents(param: HashMap<String, String?>): Flow2<CloudDataset<List<SmartNotice>>>
    suspend fun getUser(param: String)
    fun observeUser(param: String): Flow2<CloudDataset<SmartNotice>>
}
