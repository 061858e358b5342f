/*
 * Implements ContentDatasetSource with no members of its own, keeping the user session.
 */
package app.data.repository

import app.dao.BaseDao
import app.user.UserSessionManager
import content.ContentDatasetSource

class UserRelevantContentRepository(
    val user: UserSessionManager,
    userRelevantContentDatasetDao: BaseDao
) : ContentDatasetSource {

}
