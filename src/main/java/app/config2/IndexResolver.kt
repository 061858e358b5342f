package app.config2

/** Resolves a unit code to the colour the user's timetable theme gives it. */
interface IndexResolver {
    fun resolveIndex(unitCode: String): Int
}
