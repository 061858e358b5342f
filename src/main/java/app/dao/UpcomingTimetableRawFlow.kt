package app.dao

import app.entity.TimetableEventAndExamDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow adapter that maps each list of stored exams
 * to timetable events before emitting it.
 */
class UpcomingTimetableRawFlow(private val upstream: Flow<List<TimetableEventAndExamDetailEntity>>) : Flow<List<TimetableEvent>> {
    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>) {
        // Rows converting to null are dropped; survivors keep upstream order, and an empty
        // upstream list emits an empty list.
        upstream.collect { list ->
            collector.emit(list.mapNotNull { it.toTimetableEvent() })
        }
    }
}
