package widget.timetable

import app.config2.IndexResolver

/** A timetable widget row's unit colour, from the user's unit colours. */
class UnitColourFunction(private val sessionManager: IndexResolver) {
    fun apply(unitCode: String): Int = sessionManager.resolveIndex(unitCode)
}
