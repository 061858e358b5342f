/*
 * Turns a flow of timetable event rows joined with assignment details into a flow of domain
 * TimetableEvent lists. collect wraps the downstream collector so each upstream list is converted
 * as it arrives, with no buffering.
 */
package app.dao

import app.entity.TimetableEventAndAssignmentDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimetableDueDatesFlow(
    private val source: Flow<List<TimetableEventAndAssignmentDetailEntity>>
) : Flow<List<TimetableEvent>>
{
    private class TimetableDueDatesCollector(
        private val collector: FlowCollector<List<TimetableEvent>>
    ) : FlowCollector<Any?>
    {
        override suspend fun emit(value: Any?)
        {
            val aldeTro = value as List<TimetableEventAndAssignmentDetailEntity>
            // Rows that convert to null are dropped, so an emitted list can be shorter than its
            // source or empty.
            val transformed = aldeTro.mapNotNull { it.toTimetableEvent() }

            collector.emit(transformed)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>)
    {
        source.collect(TimetableDueDatesCollector(collector))
    }
}
