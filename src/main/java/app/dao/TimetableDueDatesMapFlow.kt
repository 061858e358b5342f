/*
 * Turns a flow of timetable event rows joined with quiz details into a flow of domain
 * TimetableEvent lists. collect wraps the downstream collector so each upstream list is converted
 * as it arrives, without buffering.
 */
package app.dao

import app.entity.TimetableEventAndQuizDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimetableDueDatesMapFlow(
        private val source: Flow<List<TimetableEventAndQuizDetailEntity>>
) : Flow<List<TimetableEvent>>
{
    private class TimetableDueDatesMapCollector(
            private val collector: FlowCollector<List<TimetableEvent>>
    ) : FlowCollector<Any?>
    {
        override suspend fun emit(value: Any?)
        {
            val aldeTro = value as List<TimetableEventAndQuizDetailEntity>
            // Entries whose conversion returns null are skipped, so the forwarded list may be
            // shorter than the source or empty.
            val transformed = aldeTro.mapNotNull { it.toTimetableEvent() }

            collector.emit(transformed)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>)
    {
        source.collect(TimetableDueDatesMapCollector(collector))
    }
}
