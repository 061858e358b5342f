/*
 * A cold Flow: every collect routes the source through a new TimetableSessionFilterCollector. Each
 * list reaches the caller without entries whose quiz detail has status 5.
 */
package app.dao

import app.entity.TimetableEventAndQuizDetailEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimetableSessionFilterFlow(
    private val source: Flow<List<TimetableEventAndQuizDetailEntity>>
) : Flow<List<TimetableEventAndQuizDetailEntity>> {
    override suspend fun collect(collector: FlowCollector<List<TimetableEventAndQuizDetailEntity>>) {
        val newCollector = TimetableSessionFilterCollector<List<TimetableEventAndQuizDetailEntity>>(
            collector)
        source.collect(newCollector)
    }
}
