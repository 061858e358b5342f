/*
 * Maps each upstream stored notice to its domain notice, one emission per upstream value; a null
 * entity is emitted as null.
 */
package app.dao

import app.entity.SmartNoticeEntity
import app.notice.SmartNotice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentSmartNoticeFlow(private val upstream: Flow<SmartNoticeEntity?>) : Flow<SmartNotice?> {
    override suspend fun collect(collector: FlowCollector<SmartNotice?>) {
        upstream.collect { entity ->
            collector.emit(entity?.toDomain())
        }
    }
}
