package aldetro

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

interface TimetableEventRepository {
    fun hasEvent(event: TimetableEvent): Boolean
    fun removeEvent(event: TimetableEvent)
    suspend fun saveEvent(event: TimetableEvent, id: String)
}
