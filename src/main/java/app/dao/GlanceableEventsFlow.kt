/*
 * Turns a flow of timetable event rows joined with class details into a flow of domain
 * TimetableEvent lists. collect wraps the downstream collector, so each upstream list is converted
 * as it arrives, on the collecting coroutine and without buffering.
 */
package app.dao

import app.entity.TimetableEventAndClassDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlanceableEventsFlow(
    private val source: Flow<List<TimetableEventAndClassDetailEntity>>
) : Flow<List<TimetableEvent>>
{
    private class GlanceableEventsCollector(
        private val collector: FlowCollector<List<TimetableEvent>>
    ) : FlowCollector<Any?>
    {
        override suspend fun emit(value: Any?)
        {
            val aldeTro = value as List<TimetableEventAndClassDetailEntity>
            // Rows whose toTimetableEvent() returns null are dropped, so an emitted list can be
            // shorter than its source or empty.
            val transformed = aldeTro.mapNotNull { it.toTimetableEvent() }

            collector.emit(transformed)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>)
    {
        source.collect(GlanceableEventsCollector(collector))
    }
}
