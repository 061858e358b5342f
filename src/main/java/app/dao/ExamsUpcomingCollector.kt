/*
 * Reduces each list of exam rows to one flag, true when any event has not yet ended.
 */
package app.dao

import app.entity.TimetableEventAndExamDetailEntity
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class ExamsUpcomingCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<List<TimetableEventAndExamDetailEntity>> {
    override suspend fun emit(value: List<TimetableEventAndExamDetailEntity>) {
        // An event ending exactly now still counts as not ended, and an empty list gives false.
        downstream.emit(value.any { !it.timetableEventEntity.end.before(Date()) })
    }
}
