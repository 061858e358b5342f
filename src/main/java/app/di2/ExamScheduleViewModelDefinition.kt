/*
 * Assembles an ExamScheduleListViewModel from the scope's TimetableRepository, LocaleZoneProvider
 * and FeedbackSender plus a result shim found by name; the parameters are ignored.
 */
package app.di2

import exams.schedule.ExamScheduleListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.TimetableRepository
import app.feedback.FeedbackSender
import coroutines.LocaleZoneProvider

object ExamScheduleViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val timetableRepository = scope.get<TimetableRepository>()
        val timeZoneProvider = scope.get<LocaleZoneProvider>()
        val feedbackSender = scope.get<FeedbackSender>()
        // The shim is looked up by this string qualifier, so a definition must be registered under
        // exactly this name or resolution fails.
        val qualifier1 = named("EXAM_SCHEDULE_LIST_RESULT_SHIM")
        // Named arguments map each dependency to its constructor slot; the shim's type is inferred
        // from the resultShimViewModel parameter.
        return ExamScheduleListViewModel(
            studentRepository = timetableRepository,
            timeProvider = timeZoneProvider,
            reportBugViewModel = feedbackSender,
            resultShimViewModel = scope.get(qualifier = qualifier1)
        )
    }
}
