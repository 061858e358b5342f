package course

/** What an event detail screen's app bar shows: the unit's accent colour and code. */
abstract class CourseInfo {
    abstract val accentColourHexInt: Int
    abstract val unitCode: String
}
