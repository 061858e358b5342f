/*
 * Declares the contract for checking, removing and adding timetable events; adding can suspend.
 */
package aldetro

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

interface TimetableEventRepository {
    fun hasEvent(event: TimetableEvent): Boolean
    fun removeEvent(event: TimetableEvent)
    suspend fun addEvent(event: TimetableEvent, eventLocation: String?)
}
