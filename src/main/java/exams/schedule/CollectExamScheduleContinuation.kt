package exams.schedule

import androidx.lifecycle.whenStarted
import app.display.EmptyErrorDisplay
import edu.fendatix.monashmobile.presentation.timetable.exams.ExamScheduleListFragment

/**
 * Collect the examSchedule Flow from the viewModel and pass each result to an [ExamScheduleCollector]
 */
suspend fun ExamScheduleListFragment.collectExamSchedule(emptySpec: EmptyErrorDisplay, errorSpec: EmptyErrorDisplay) {
    // whenStarted runs the collection only while the view lifecycle is at least STARTED, pausing
    // below it and cancelling on destroy.
    viewLifecycleOwner.lifecycle.whenStarted {
        viewModel.examSchedule().collect(
            ExamScheduleCollector(
                this@collectExamSchedule,
                emptySpec = emptySpec,
                errorSpec = errorSpec
            )
        )
    }
}
