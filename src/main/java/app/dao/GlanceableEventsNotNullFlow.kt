package app.dao

import analytics.internal.TimetableEventMapping
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlanceableEventsNotNullFlow(
        private val source: Flow<List<TimetableEvent>>
) : Flow<List<TimetableEvent>>
{
    private class GlanceableEventsNotNullCollector(
            private val collector: FlowCollector<List<TimetableEvent>>
    ) : FlowCollector<Any?>
    {
        override suspend fun emit(value: Any?)
        {
            val aldeTro = value as List<TimetableEvent>
            val transformed = TimetableEventMapping.mapGlanceableEventsNotNull(aldeTro)

            collector.emit(transformed)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>)
    {
        source.collect(GlanceableEventsNotNullCollector(collector))
    }
}
