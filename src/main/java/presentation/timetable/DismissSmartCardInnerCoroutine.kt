/*
 * Looks up the card by its key in the view model's repository.
 */
package presentation.timetable

class DismissSmartCardInnerCoroutine(private val viewModel: WeeklyScheduleListViewModel, private val cardId: String) {

  suspend operator fun invoke() {
        viewModel.repository.fetchByKey(cardId)
    }
}
