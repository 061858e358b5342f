/*
 * Converts a stored notice entity to its domain form; a null entity gives null.
 */
package app.dao

import app.entity.SmartNoticeEntity
import app.notice.SmartNotice

class SmartNoticeLookup {
    suspend fun lookup(entity: SmartNoticeEntity?): SmartNotice? {
        return entity?.toDomain()
    }
}
