/*
 * Exposes campus security data as flows: links keyed by String, and a list of security info.
 */
package repository

import app.campus.CampusSecurityInfo
import app.campus.SecurityLink
import kotlinx.coroutines.flow.Flow

interface FlowDataSource {
    fun observeMap() : Flow<Map<String, SecurityLink>>
    fun observeList() : Flow<List<CampusSecurityInfo>>
}
