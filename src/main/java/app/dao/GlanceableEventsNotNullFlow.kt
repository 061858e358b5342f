/*
 * Turns a flow of timetable event rows joined with exam details into a flow of domain
 * TimetableEvent lists. collect hands the upstream flow a wrapping collector, so each list is
 * mapped and passed downstream as it arrives, without buffering.
 */
package app.dao

import app.entity.TimetableEventAndExamDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlanceableEventsNotNullFlow(
        private val source: Flow<List<TimetableEventAndExamDetailEntity>>
) : Flow<List<TimetableEvent>>
{
    private class GlanceableEventsNotNullCollector(
            private val collector: FlowCollector<List<TimetableEvent>>
    ) : FlowCollector<Any?>
    {
        override suspend fun emit(value: Any?)
        {
            val aldeTro = value as List<TimetableEventAndExamDetailEntity>
            // Rows whose conversion returns null are skipped, so an emitted list may be shorter
            // than the source list or empty.
            val transformed = aldeTro.mapNotNull { it.toTimetableEvent() }

            collector.emit(transformed)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>)
    {
        source.collect(GlanceableEventsNotNullCollector(collector))
    }
}
