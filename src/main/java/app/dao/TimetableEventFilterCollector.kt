/*
 * Sits in front of a downstream collector. Each emitted value is cast to a list, entries whose
 * assignment detail has status 3 are dropped, and the rest are forwarded.
 */
package app.dao

import app.entity.TimetableEventAndAssignmentDetailEntity
import kotlinx.coroutines.flow.FlowCollector

class TimetableEventFilterCollector<T>(
    private val collector: FlowCollector<List<TimetableEventAndAssignmentDetailEntity>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as List<TimetableEventAndAssignmentDetailEntity>)
            .filterNot { ele ->
                ele.assignmentDetailEntity?.status == 3
            })
    }
}
