package edu.fendatix.monashmobile.presentation.timetable.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.navArgs
import presentation.base.BaseSceneFragment
import presentation.base.viewBinding
import dates.dayLabel
import timetable.detail.ExamDetail
import details.ExamEventDetailsFragmentArgs
import timetable.detail.TimetableEventDetailViewModel
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.presentation.databinding.FragmentExamDetailBinding
import formatting.TemporalDisplayFormats
import coroutines.LocaleZoneProvider
import logging.AppLogger as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.user.UserSessionManager
import presentation.common.model.TextToFormat
import ui.applyForegroundColorThemeChange
import ui.applyWindowInsetsFix
import ui.hideSystemUI
import ui.showSystemUI
import util.formatDate
import util.hasCalendarPermission
import util.isEExam
import util.landscapeTitle
import util.portraitTitle
import util.registerCalendarPermissionLauncher
import util.relativeTimeText
import util.resolveString
import util.timeRangeText
import util.toDate
import util.toDateTime
import util.updateAndRequestCalendarPermissions

class ExamEventDetailsFragment : BaseSceneFragment<TimetableEventDetailViewModel>(R.layout.fragment_exam_detail) {

    override val presenter: TimetableEventDetailViewModel by viewModel()

    private val dataBinding: FragmentExamDetailBinding by viewBinding(FragmentExamDetailBinding::bind)

    private val args: ExamEventDetailsFragmentArgs by navArgs()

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
        val userSessionManager: UserSessionManager by inject()
        val localeZoneProvider: LocaleZoneProvider by inject()

        super.onViewCreated(view, savedInstanceState)

        dataBinding.lifecycleOwner = this
        dataBinding.args = args.timetableEvent

        dataBinding.viewState = provideExamEventDetailsViewState(
            activity = activity as Activity,
            event = args.timetableEvent,
            timeProvider = localeZoneProvider,
            user = userSessionManager,
            onAddToMyStudyTimetableClicked = { timetableEvent ->
                if (hasCalendarPermission(requireContext())) {
                    presenter.updateEvent(
                        timetableEvent = timetableEvent,
                        titleForResultsSnackbarText = getString(R.string.add_to_calendar)
                    )
                } else {
                    updateAndRequestCalendarPermissions(requestCalendarPermissionLauncher)
                }
            },
            onViewInstructionsClicked = presenter::launchEexamInstructionsUrl,
            onViewExamHelpClicked = presenter::launchEexamHelpUrl
        )

        val toolBar = dataBinding.toolbar ?: dataBinding.detailToolbarContainer?.toolbar

        toolBar?.applyWindowInsetsFix()
        toolBar?.applyForegroundColorThemeChange(
            requireContext(),
            R.attr.colorOnPrimary,
            R.integer.fragment_slide_animation_duration
        )

        presenter.getTimetableEvent(args.timetableEvent).observe(viewLifecycleOwner) { event ->
            Logger.debug("...observed change in syncReminderInCalendar: $event")

            if (hasCalendarPermission(view.context)) {
                val label = when (event) {
                    true -> view.context.getString(R.string.remove_event)
                    else -> view.context.getString(R.string.add_to_calendar)
                }

                dataBinding.viewState = dataBinding.viewState?.copy(
                    addEventToPersonalCalendarLabel = label,
                )
            }
        }

        requestCalendarPermissionLauncher = registerCalendarPermissionLauncher(this, presenter, args.timetableEvent)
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
    val addToCalendarLabel = activity.getString(R.string.add_to_calendar)
    val eExam = isEExam(event)
    val dayText = dayLabel(event, timeProvider.zone())
    val examData = event.eventData as TimetableEvent.EventData.ExamData
    var date = formatDate(TemporalDisplayFormats.dateFormat, toDate(event.start))
    if (dayText != null) {
        date = TextToFormat(R.string.format_spaced_s_s, timeProvider.zone(), date, dayText).resolveString(activity)
    }
    val time = timeRangeText(toDateTime(event.start), toDateTime(event.end), timeProvider.zone()).resolveString(activity)
    val relativeTime = relativeTimeText(event, timeProvider)?.resolveString(activity)
    val deliveryLink = event.virtualDelivery?.link
    return ExamDetail(
        user.unitColors().colorFor(examData.unitCode),
        eExam,
        examData.unitCode,
        examData.portraitTitle(),
        examData.landscapeTitle(),
        examData.venue,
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
