/*
 * A cold Flow: each collect wraps the caller's collector in TimetableEventFilterCollector and
 * collects the source through it. Every list then arrives without its status-3 assignment entries.
 */
package app.dao

import app.entity.TimetableEventAndAssignmentDetailEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimetableEventFilterFlow(
    private val source: Flow<List<TimetableEventAndAssignmentDetailEntity>>
) : Flow<List<TimetableEventAndAssignmentDetailEntity>> {
    override suspend fun collect(collector: FlowCollector<List<TimetableEventAndAssignmentDetailEntity>>) {
        val newCollector = TimetableEventFilterCollector<List<TimetableEventAndAssignmentDetailEntity>>(collector)
        source.collect(newCollector)
    }
}
