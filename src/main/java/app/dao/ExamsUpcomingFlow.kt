/*
 * Presents the source flow of exam rows as a flow of booleans. ExamsUpcomingCollector computes one
 * boolean from each emitted list.
 */
package app.dao

import app.entity.TimetableEventAndExamDetailEntity
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExamsUpcomingFlow(val source: Flow<List<TimetableEventAndExamDetailEntity>>) :
    Flow<Boolean> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ExamsUpcomingCollector(collector))
    }
}
