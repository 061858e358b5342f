/*
 * Maps each upstream list of event-and-assignment-detail entities to timetable events; one list is
 * emitted per upstream list, in the same order, without entities that convert to null.
 */
package app.dao

import app.entity.TimetableEventAndAssignmentDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpcomingTimetableListFlow(private val upstream: Flow<List<TimetableEventAndAssignmentDetailEntity>>) : Flow<List<TimetableEvent>> {
    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>) {
        upstream.collect { list ->
            collector.emit(list.mapNotNull { it.toTimetableEvent() })
        }
    }
}
