package app.dao

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import util.TimetableEventLists

class UpcomingTimetableSortedFlow(private val upstream: Flow<List<TimetableEvent>>) : Flow<List<TimetableEvent>> {
    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>) {
        upstream.collect { list ->
            collector.emit(TimetableEventLists.prepareSortedEvents(list))
        }
    }
}
