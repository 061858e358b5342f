/*
 * Holds the timetable app bar view model and the user session for a navigation host screen, and
 * defines destinations that each expose a NavDirections through navigator. EventDetailsDestination
 * picks its action from the event's type once, at construction, while ExamScheduleDestination
 * wraps a fixed action id with no arguments.
 */
package presentation.timetable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.Route.DestinationProvider
import app.user.UserSessionManager
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.presentation.common.bottomnavigation.BottomNavigationTab
import edu.fendatix.monashmobile.presentation.main.bottomnavigation.MainBottomNavigationTab
import presentation.base.ScreenViewModel
import scene.Scene.ScreenState

class NavigationHostViewModel(
    val appBarViewModel: TimetableViewModel,
    val user: UserSessionManager,
) : ScreenViewModel() {

    override val viewState = ScreenState.FilterScreen

    sealed class NavigationDestination : DestinationProvider {

        class EventDetailsDestination(event: TimetableEvent) : NavigationDestination() {
            /**
             * Example: an ASSIGNMENT or QUIZ event maps to assessment details, while any type
             * other than CLASS, EXAM, ASSIGNMENT and QUIZ throws IllegalArgumentException when the
             * destination is constructed, not when it is navigated.
             */
            private val action = when (event.type) {
                TimetableEvent.EventType.CLASS -> ActionToClassDetails(event)
                TimetableEvent.EventType.EXAM -> ActionToExamDetails(event)
                TimetableEvent.EventType.ASSIGNMENT,
                TimetableEvent.EventType.QUIZ -> {
                    ActionToAssessmentDetails(event)
                }
                else -> throw IllegalArgumentException(
                    "No event details associated with event type: ${event.type}"
                )
            }

            val tab: BottomNavigationTab = MainBottomNavigationTab.TIMETABLE_TAB
            override val navigator: NavDirections
                get() = action
        }

        class ExamScheduleDestination : NavigationDestination() {
            /**
             * Built once per destination instance and returned unchanged by navigator on every
             * read.
             */
            private val action: NavDirections = ActionOnlyNavDirections(R.id.action_to_exam_schedule)

            override val navigator: NavDirections
                get() = action

        }
    }
}
