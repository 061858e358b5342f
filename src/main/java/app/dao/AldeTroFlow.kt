/*
 * Presents a flow of joined event rows as a flow of timetable events. Each collection collects the
 * source through a new AldeTroCollector.
 */
package app.dao

import app.entity.TimetableEventAndExamDetailEntity
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AldeTroFlow(val source: Flow<List<TimetableEventAndExamDetailEntity>>) : Flow<List<TimetableEvent>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>) {
        source.collect(AldeTroCollector(collector))
    }
}
