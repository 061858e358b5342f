package app.dao

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.FlowCollector

class AldeTroCollector(private val downstream: FlowCollector<List<TimetableEvent>>) :
    FlowCollector<List<TimetableEvent?>> {
    override suspend fun emit(value: List<TimetableEvent?>) {
        downstream.emit(value.filterNotNull())
    }
}
