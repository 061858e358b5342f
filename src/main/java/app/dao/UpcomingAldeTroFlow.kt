/*
 * Maps each upstream list of event entities to timetable events, emitting one list per upstream
 * list.
 */
package app.dao

import app.entity.TimetableEventEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpcomingAldeTroFlow(private val upstream: Flow<List<TimetableEventEntity>>) : Flow<List<TimetableEvent>> {
    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>) {
        // Every entity is converted with HolidayData and two null arguments; null results are left
        // out, and the rest keep their upstream order.
        upstream.collect { list ->
            collector.emit(list.mapNotNull { it.toTimetableEvent(TimetableEvent.EventData.HolidayData, null, null) })
        }
    }
}
