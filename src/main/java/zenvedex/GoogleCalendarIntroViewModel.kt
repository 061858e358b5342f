/*
 * Holds the state of a two-page Google Calendar sync intro. Each page pairs a Lottie raw resource
 * with title and description strings. The button labels are LiveData holding string resource ids,
 * and currentPage starts at 0 as an index into pages.
 */
package zenvedex

import androidx.lifecycle.MutableLiveData
import presentation.base.ScreenViewModel
import edu.fendatix.monashmobile.R
import app.navigation.DisplayAction
import scene.Scene

class GoogleCalendarIntroViewModel : ScreenViewModel() {

    /**
     * A marker action with no data, so any handling of a next click matches on this single
     * instance.
     */
    object NextClickEvent : DisplayAction

    override val viewState = Scene.ScreenState.HelpCalendarSync

    // Items shown on the intro pages
    @JvmField
    val pages = listOf(
        GoogleCalendarIntroItem(
            R.raw.calendar_sync_plan,
            R.string.google_calendar_sync_intro_plan_your_day_title,
            R.string.google_calendar_sync_intro_plan_your_day_description
        ),
        GoogleCalendarIntroItem(
            R.raw.calendar_sync_reminders,
            R.string.google_calendar_sync_intro_reminders_title,
            R.string.google_calendar_sync_intro_reminders_description
        )
    )

    // LiveData values
    val nextButtonText = MutableLiveData(R.string.google_calendar_sync_next)
    @JvmField
    val prevButtonText = MutableLiveData(R.string.google_calendar_sync_back)

    // IntegerValues
    @JvmField
    var currentPage = 0

    /**
     * Holds resource ids only: lottie is a raw resource, while title and description are string
     * resources.
     */
    data class GoogleCalendarIntroItem(
        val lottie: Int, val title: Int, val description: Int
    )
}
