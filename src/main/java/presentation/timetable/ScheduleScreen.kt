/*
 * Declares a view model type that adds nothing to BaseViewModel.
 */
package presentation.timetable

import presentation.base.BaseViewModel

class ScheduleScreen : BaseViewModel()
