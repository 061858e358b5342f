/*
 * Shows the details of an exam timetable event that arrives through navigation arguments. The
 * fragment injects the session manager and the locale provider, builds an ExamDetail view state
 * and binds it to the layout. Its click callbacks call the view model. It then watches the view
 * model's calendar reminder state and replaces only the reminder label in the bound detail. Adding
 * to the calendar calls the view model directly when calendar permission is held, and otherwise
 * uses the permission launcher that is assigned at the end of onViewCreated.
 */
package edu.fendatix.monashmobile.presentation.timetable.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import analytics.internal.DisplayFormatHelper
import analytics.internal.DisplayFormatHelper.capitalizeFirst
import analytics.internal.DisplayFormatHelper.hasCalendarPermissions as hasCalendarPermission
import analytics.internal.DisplayFormatHelper.requestCalendarPermissions as updateAndRequestCalendarPermissions
import analytics.internal.DisplayFormatHelper.toDateTime
import analytics.internal.DisplayFormatHelper.toLocalDate
import app.binding.TimetableToolbarBinding2
import app.util.resolveText
import presentation.base.BaseSceneFragment
import presentation.base.viewBinding
import timetable.detail.ExamDetail
import edu.fendatix.monashmobile.presentation.timetable.detail.TimetableEventArgs
import timetable.detail.TimetableEventDetailViewModel
import timetable.detail.registerCalendarPermissionLauncher
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import coroutines.LocaleZoneProvider
import garverix.applyStatusBarStyle as showSystemUI
import garverix.setLightStatusBars as hideSystemUI
import logging.AppLogger as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.user.UserSessionManager
import presentation.common.model.TextToFormat
import presentation.timetable.TemporalDisplayFormats
import presentation.timetable.formatLocation
import presentation.timetable.getEventDuration
import presentation.timetable.isHistoric
import ui.applyToolbarStyle as applyForegroundColorThemeChange
import ui.applyWindowInsetsFix

class ExamEventDetailsFragment : BaseSceneFragment<TimetableEventDetailViewModel>(R.layout.fragment_exam_detail) {

    val presenter: TimetableEventDetailViewModel by viewModel()

    override fun createPresenter() = presenter

    /**
     * The !! means bind must return a binding for the fragment's root view, or the first access
     * throws.
     */
    private val dataBinding: TimetableToolbarBinding2 by viewBinding { DataBindingUtil.bind<TimetableToolbarBinding2>(it)!! }

    private val args: TimetableEventArgs by navArgs()

    /**
     * Assigned at the end of onViewCreated. It is read only from the add-to-calendar click when
     * permission is missing, and clicks come after the view is set up.
     */
    private lateinit var requestCalendarPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onResume() {
        super.onResume()
        requireActivity().hideSystemUI(false)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().showSystemUI(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These delegates are lazy, so the dependencies are resolved at their first use when the
        // view state is built.
        val userSessionManager: UserSessionManager by inject()
        val localeZoneProvider: LocaleZoneProvider by inject()

        super.onViewCreated(view, savedInstanceState)

        dataBinding.lifecycleOwner = this
        dataBinding.setEvent(args.event)

        dataBinding.setDetail(provideExamEventDetailsViewState(
            activity = activity as Activity,
            event = args.event,
            timeProvider = localeZoneProvider,
            user = userSessionManager,
            onAddToMyStudyTimetableClicked = { timetableEvent ->
                if (hasCalendarPermission(requireContext())) {
                    // With permission granted, the view model gets the event together with the
                    // add-to-calendar text.
                    presenter.toggleReminderInCalendar(
                        timetableEvent,
                        getString(R.string.add_to_calendar)
                    )
                } else {
                    // Without permission, nothing is toggled here; the launcher asks for calendar
                    // permission instead.
                    updateAndRequestCalendarPermissions(requestCalendarPermissionLauncher)
                }
            },
            onViewInstructionsClicked = presenter::launchEexamInstructionsUrl,
            onViewExamHelpClicked = presenter::launchEexamHelpUrl
        ))

        val toolBar = dataBinding.toolbar

        toolBar?.applyWindowInsetsFix()
        toolBar?.applyForegroundColorThemeChange(
            requireContext(),
            R.attr.colorOnPrimary,
            R.integer.fragment_slide_animation_duration
        )

        // An observed true selects the remove label, while false or null selects the add label.
        // Without calendar permission the label is left as it was first built.
        presenter.syncReminderInCalendar(args.event).observe(viewLifecycleOwner) { event ->
            Logger.debug("...observed change in syncReminderInCalendar: $event")

            if (hasCalendarPermission(view.context)) {
                val label = when (event) {
                    true -> view.context.getString(R.string.remove_event)
                    else -> view.context.getString(R.string.add_to_calendar)
                }

                // copy keeps every other field of the current detail and swaps only the label. If
                // no detail is bound yet, null is set again.
                dataBinding.setDetail(dataBinding.detail?.copy(
                    reminderStateText = label,
                ))
            }
        }

        // Created from the same presenter and event, so the permission result can act on this
        // exam's reminder.
        requestCalendarPermissionLauncher = registerCalendarPermissionLauncher(this, presenter, args.event)
    }
}

// Builds the view state of an exam event; the date gets a day label appended when one applies.
internal fun provideExamEventDetailsViewState(
    activity: Activity,
    event: TimetableEvent,
    timeProvider: LocaleZoneProvider,
    user: UserSessionManager,
    onAddToMyStudyTimetableClicked: (TimetableEvent) -> Unit,
    onViewInstructionsClicked: () -> Unit,
    onViewExamHelpClicked: () -> Unit
): ExamDetail {
    // Every new view state starts with the add label; the observer in the fragment later replaces
    // it to match the reminder state.
    val addToCalendarLabel = activity.getString(R.string.add_to_calendar)
    val isHistoric = event.isHistoric()
    // A null result means no relative day applies, and the date stays in plain dateFormat.
    val dayText = DisplayFormatHelper.formatRelativeDay(event.start.toLocalDate())
    // Unchecked cast: the event must carry ExamData, or this throws ClassCastException.
    val examData = event.data as TimetableEvent.EventData.ExamData
    var date = TemporalDisplayFormats.dateFormat.format(event.start.toDateTime())
    if (dayText != null) {
        // Joins the formatted date and the day label through the format_spaced_s_s resource in the
        // provider's default locale.
        date = TextToFormat(R.string.format_spaced_s_s, timeProvider.defaultLocale(), date, dayText).resolveText(activity)
    }
    val time = DisplayFormatHelper.formatTimeInterval(event.start.toDateTime(), event.end.toDateTime(), timeProvider.defaultLocale()).resolveText(activity)
    val relativeTime = event.getEventDuration(timeProvider)
    // A physical location wins. When there is none, the virtual delivery description is used, and
    // the value is null when both are absent.
    val deliveryLink = event.location?.formatLocation() ?: event.virtualDeliveryMethod?.description
    // Arguments are positional, so their order must match the ExamDetail constructor exactly.
    return ExamDetail(
        user.sessionConfig.resolveIndex(examData.unitCode),
        isHistoric,
        examData.unitCode,
        examData.activityType.capitalizeFirst(),
        examData.getFormattedExamName(),
        examData.unitTitle,
        date,
        time,
        relativeTime,
        deliveryLink,
        examData.notes,
        addToCalendarLabel,
        onAddToMyStudyTimetableClicked,
        onViewInstructionsClicked,
        onViewExamHelpClicked
    )
}
