package app.dao

import analytics.internal.TimetableEventMapping
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlanceableEventsFlow(
    private val source: Flow<List<TimetableEvent>>
) : Flow<List<TimetableEvent>>
{
    private class GlanceableEventsCollector(
        private val collector: FlowCollector<List<TimetableEvent>>
    ) : FlowCollector<Any?>
    {
        override suspend fun emit(value: Any?)
        {
            val aldeTro = value as List<TimetableEvent>
            val transformed = TimetableEventMapping.mapGlanceableEvents(aldeTro)

            collector.emit(transformed)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<TimetableEvent>>)
    {
        source.collect(GlanceableEventsCollector(collector))
    }
}
