/*
 * Wraps a downstream collector and turns each incoming list of joined rows into timetable events.
 */
package app.dao

import app.entity.TimetableEventAndExamDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.FlowCollector

class AldeTroCollector(private val downstream: FlowCollector<List<TimetableEvent>>) :
    FlowCollector<List<TimetableEventAndExamDetailEntity>> {
    override suspend fun emit(value: List<TimetableEventAndExamDetailEntity>) {
        // Rows whose conversion returns null are dropped, so the forwarded list can be shorter
        // than the input.
        downstream.emit(value.mapNotNull { it.toTimetableEvent() })
    }
}
