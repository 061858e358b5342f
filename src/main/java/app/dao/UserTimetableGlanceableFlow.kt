/*
 * Chooses which timetable lists to merge from the configuration's three include flags, then sorts
 * the merged list by start. Quizzes always travel with assignments: they appear only when
 * includeAssignments is set or when the else branch takes every list.
 */
package app.dao

import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import logging.AppLogger

class UserTimetableGlanceableFlow(
    private val configuration: GlanceableTimetableComponentConfiguration
) {
    fun combine(
        classes: List<TimetableEvent>,
        exams: List<TimetableEvent>,
        assignments: List<TimetableEvent>,
        quizzes: List<TimetableEvent>
    ): List<TimetableEvent> {
        AppLogger.log("...combining from classes[${classes.size}], exams[${exams.size}], assignments[${assignments.size}], quizzes[${quizzes.size}]...")
        // Six flag combinations are listed. The other two, all flags true and all flags false,
        // reach else, so a configuration that includes nothing still returns classes, exams,
        // assignments and quizzes.
        return when {
            // sortedWith is stable, so events with equal starts keep input order, here classes
            // before assignments before quizzes.
            configuration.includeAssignments && configuration.includeClasses && !configuration.includeExams ->
                (classes + assignments + quizzes).sortedWith(ClassesAssignmentsQuizzesComparator())
            configuration.includeAssignments && !configuration.includeClasses && configuration.includeExams ->
                (exams + assignments + quizzes).sortedWith(ExamsAssignmentsQuizzesComparator())
            !configuration.includeAssignments && configuration.includeClasses && configuration.includeExams ->
                (classes + exams).sortedWith(ClassesExamsComparator())
            !configuration.includeAssignments && configuration.includeClasses && !configuration.includeExams ->
                (classes).sortedWith(ClassesOnlyComparator())
            !configuration.includeAssignments && !configuration.includeClasses && configuration.includeExams ->
                (exams).sortedWith(ExamsOnlyComparator())
            configuration.includeAssignments && !configuration.includeClasses && !configuration.includeExams ->
                (assignments + quizzes).sortedWith(AssignmentsQuizzesComparator())
            else ->
                (classes + exams + assignments + quizzes)
                    .sortedWith(AllEventsComparator())
        }
    }
}
