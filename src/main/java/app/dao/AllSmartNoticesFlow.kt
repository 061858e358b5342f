package app.dao

import app.entity.SmartNoticeEntity
import app.notice.SmartNotice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream list yields exactly one emitted list, in the same order, possibly empty.
 */
class AllSmartNoticesFlow(private val upstream: Flow<List<SmartNoticeEntity?>>) : Flow<List<SmartNotice>> {
    override suspend fun collect(collector: FlowCollector<List<SmartNotice>>) {
        upstream.collect { list ->
            // Null entities and entities without a domain notice are skipped
            collector.emit(list.mapNotNull { it?.toDomain() })
        }
    }
}
