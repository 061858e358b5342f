/*
 * Merges classes, exams and assignments into one list sorted by start; sortedWith is stable, so
 * events with equal starts keep that input order.
 */
package app.dao

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

class UserTimetableDueDatesFlow {

    fun combine(
        classes: List<TimetableEvent>,
        exams: List<TimetableEvent>,
        assignments: List<TimetableEvent>
    ): List<TimetableEvent> {
        return (classes + exams + assignments)
            .sortedWith(DueDatesComparator())
    }
}
