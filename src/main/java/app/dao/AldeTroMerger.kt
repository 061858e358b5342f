package app.dao

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

/** Merges the classes, exams, assignments, quizzes and holidays from today on into one list, ordered by start. */
class AldeTroMerger {
    fun combine(
        classes: List<TimetableEvent>,
        exams: List<TimetableEvent>,
        assignments: List<TimetableEvent>,
        quizzes: List<TimetableEvent>,
        holidays: List<TimetableEvent>
    ): List<TimetableEvent> = (classes + exams + assignments + quizzes + holidays).sortedWith(AllEventsComparator())
}
