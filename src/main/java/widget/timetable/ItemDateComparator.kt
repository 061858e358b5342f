package widget.timetable

import app.widget.timetable.BaseTimetableAppWidgetFactory
import org.threeten.bp.LocalDateTime

/** Orders the widget rows by day: the month divider, then the day divider, then the day's events by start time. */
class ItemDateComparator(
    factory: BaseTimetableAppWidgetFactory<*, *>,
    now: LocalDateTime,
) : Comparator<TimetableItem> {
    override fun compare(o1: TimetableItem, o2: TimetableItem): Int =
        compareValuesBy(o1, o2, { it.startOfDay.toLocalDate() }, { rank(it) }, { it.startOfDay })

    private fun rank(item: TimetableItem): Int = when (item) {
        is TimetableItem.MonthDividerItem -> 0
        is TimetableItem.DayDividerItem -> 1
        is TimetableItem.EventItem -> 2
    }
}
