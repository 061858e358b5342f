/*
 * Sorts timetable events by start, earliest first; compareValues puts a null before any value.
 */
package app.dao

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

class DueDatesComparator : Comparator<TimetableEvent> {
    override fun compare(a: TimetableEvent, b: TimetableEvent): Int =
        compareValues(a.start, b.start)
}
