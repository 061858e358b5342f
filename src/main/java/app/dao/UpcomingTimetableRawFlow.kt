package app.dao

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import util.TimetableEventLists

/**
 * Flow adapter that passes each upcoming list through
 * [TimetableEventLists.prepareEvents] before emitting it.
 */
class UpcomingTimetableRawFlow(private val upstream: Flow<List<TimetableEvent>>) : Flow<List<TimetableEvent>> {
    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>) {
        upstream.collect { list ->
            collector.emit(TimetableEventLists.prepareEvents(list))
        }
    }
}
