package app.config2

/** A named timetable theme: the colour index of each unit code. */
data class IndexTable(val name: String, val indexByKey: Map<String, Int>)
