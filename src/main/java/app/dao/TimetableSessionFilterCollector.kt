/*
 * Casts each emitted value to a list, removes entries whose quiz detail status is 5, and passes
 * the remaining list downstream.
 */
package app.dao

import app.entity.TimetableEventAndQuizDetailEntity
import kotlinx.coroutines.flow.FlowCollector

class TimetableSessionFilterCollector<T>(
    private val collector: FlowCollector<List<TimetableEventAndQuizDetailEntity>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as List<TimetableEventAndQuizDetailEntity>)
            .filterNot { ele ->
                ele.quizDetailEntity?.status == 5
            })
    }
}
