/*
 * Turns a flow of stored course attempt lists into a flow of result [Course] lists. Collecting
 * [TimetableFlow] collects the upstream flow through a [MappingCollector]. For every emitted list,
 * the collector looks up each attempt's teaching periods and unit attempts by course code and
 * converts them. Status and type strings become integer codes, compared case-insensitively. Each
 * new collection collects upstream again.
 */
package app.dao

import app.entity.CourseAttempt
import app.entity.TeachingPeriodWithUnitAttempts
import app.results.Course
import app.results.TeachingPeriod
import app.results.UnitAttempt
import java.util.Locale
import kotlinx.coroutines.flow.Flow as Flow2
import kotlinx.coroutines.flow.FlowCollector as Flow2Collector

internal class TimetableFlow(
    private val upstream: Flow2<List<CourseAttempt>>,
    private val mapper: PririRexDao
) : Flow2<List<Course>> {

    override suspend fun collect(collector: Flow2Collector<List<Course>>) {
        // Downstream emissions run inside the upstream collect, so an exception or cancellation
        // downstream also ends upstream collection.
        upstream.collect(MappingCollector(collector, mapper))
    }

    private class MappingCollector(
        private val collector: Flow2Collector<List<Course>>,
        private val mapper: PririRexDao
    ) : Flow2Collector<List<CourseAttempt>> {

        override suspend fun emit(value: List<CourseAttempt>) {
            // The lookup runs once per course attempt, in list order. A list of three attempts
            // makes three calls before one converted list is emitted.
            collector.emit(value.map { it.toCourse(mapper.getTeachingPeriodsWithUnitAttempts(it.code)) })
        }
    }
}

/** Builds a [Course] from a stored course attempt and its teaching periods with unit attempts. */
private fun CourseAttempt.toCourse(teachingPeriodWithUnits: List<TeachingPeriodWithUnitAttempts>): Course =
    Course(
        code,
        title,
        courseStatus(attemptStatus),
        weightedAverageMark,
        gradePointAverage,
        teachingPeriodWithUnits.map { period ->
            TeachingPeriod(
                period.teachingPeriodEntity.description,
                period.units.map { unit ->
                    UnitAttempt(
                        unit.unitCode,
                        unit.unitTitle,
                        unit.mark,
                        unit.grade,
                        unitDataType(unit.resultType),
                        unitStatus(unit.status)
                    )
                }
            )
        }
    )

/** Maps a course status to 1 (completed), 2 (discontinued) or 3 (anything else or missing). */
private fun courseStatus(status: String?): Int {
    if (status == null) return 3
    val locale = Locale.ROOT
    // Both sides are lowercased with Locale.ROOT so the match ignores case whatever the default
    // locale is. For example, "Completed" gives 1, but "Discontinued" gives 3, since only the
    // whole text "discontin" matches.
    return when (status.lowercase(locale)) {
        "COMPLETED".lowercase(locale) -> 1
        "DISCONTIN".lowercase(locale) -> 2
        else -> 3
    }
}

/** Maps a unit attempt's data type to its code 1..7, or 8 for an unknown type. */
private fun unitDataType(dataType: String): Int {
    val locale = Locale.ROOT
    // Matching is whole-string and ignores case: "pass" gives 5, while "Passed" falls to 8.
    return when (dataType.lowercase(locale)) {
        "FUTURE-ENROLLED".lowercase(locale) -> 1
        "CURRENT-ENROLLED".lowercase(locale) -> 2
        "FAIL".lowercase(locale) -> 3
        "WITHDRAWN".lowercase(locale) -> 4
        "PASS".lowercase(locale) -> 5
        "INCOMP".lowercase(locale) -> 6
        "DISCONTINUED".lowercase(locale) -> 7
        else -> 8
    }
}

/** Maps a unit attempt's status to 1 (completed), 2 (not released) or 3 (anything else). */
private fun unitStatus(status: String): Int {
    val locale = Locale.ROOT
    // "not-released" gives 2, while a variant such as "NOT RELEASED" gives 3.
    return when (status.lowercase(locale)) {
        "COMPLETED".lowercase(locale) -> 1
        "NOT-RELEASED".lowercase(locale) -> 2
        else -> 3
    }
}
