/*
 * Maps each upstream list of event-and-class-detail entities to timetable events and drops
 * entities that convert to null; upstream collection waits while each emit suspends.
 */
package app.dao

import app.entity.TimetableEventAndClassDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpcomingTimetableFlow(private val upstream: Flow<List<TimetableEventAndClassDetailEntity>>) : Flow<List<TimetableEvent>> {
    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>) {
        upstream.collect { list ->
            collector.emit(list.mapNotNull { it.toTimetableEvent() })
        }
    }
}
