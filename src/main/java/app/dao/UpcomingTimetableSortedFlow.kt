/*
 * Maps each upstream list of event-and-quiz-detail entities to timetable events, keeping the order
 * received from upstream and dropping entities whose conversion returns null; one list per
 * upstream list.
 */
package app.dao

import app.entity.TimetableEventAndQuizDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpcomingTimetableSortedFlow(private val upstream: Flow<List<TimetableEventAndQuizDetailEntity>>) : Flow<List<TimetableEvent>> {
    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>) {
        upstream.collect { list ->
            collector.emit(list.mapNotNull { it.toTimetableEvent() })
        }
    }
}
