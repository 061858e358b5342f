/*
 * Sealed row model for the timetable widget: month dividers, day dividers and events each pass a
 * startOfDay LocalDateTime to the base class. Dividers add only a title, and event rows add start
 * and end text, an optional location, the source event, a position type and a colour.
 */
package widget.timetable

import app.display.ActionTextResource
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import org.threeten.bp.LocalDateTime

/** A row of the timetable widget: a month or day divider, or an event. */
sealed class TimetableItem(val startOfDay: LocalDateTime) {

    class MonthDividerItem(startOfDay: LocalDateTime, val title: ActionTextResource) : TimetableItem(startOfDay)

    class DayDividerItem(startOfDay: LocalDateTime, val title: ActionTextResource) : TimetableItem(startOfDay)

    class EventItem(
        startOfDay: LocalDateTime,
        val start: String,
        val end: String,
        val title: ActionTextResource,
        val location: String?,
        val event: TimetableEvent,
        val positionType: Int,
        val colour: Int,
    ) : TimetableItem(startOfDay)
}
