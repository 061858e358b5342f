/*
 * Shows the details of a quiz or assignment timetable event received through navigation arguments,
 * by turning it into an AssessmentDetail state that the data-bound layout renders. onViewCreated
 * builds the first state with getAssessmentDetails, styles the toolbar, and then observes the view
 * model's calendar sync so the reminder button reads remove or add once calendar permission is
 * held. The reminder callback either toggles the calendar entry through the view model or asks for
 * permission through a launcher registered at the end of onViewCreated. The status bar style is
 * switched in onPause and onResume.
 */
package edu.fendatix.monashmobile.presentation.timetable.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import edu.fendatix.monashmobile.R
import analytics.internal.DisplayFormatHelper
import app.binding.EventDetailsBinding
import app.util.resolveText
import app.user.UserSessionManager
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent.EventData.AssignmentData
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent.EventData.QuizData
import logging.AppLogger
import presentation.base.BaseSceneFragment
import presentation.base.viewBinding
import presentation.timetable.assignmentReminderAllowed
import presentation.timetable.isHistoric
import presentation.timetable.quizReminderAllowed
import timetable.detail.AssessmentDetail
import timetable.detail.DeadlineResolverProvider
import edu.fendatix.monashmobile.presentation.timetable.detail.TimetableEventArgs
import timetable.detail.TimetableEventDetailViewModel
import timetable.detail.registerCalendarPermissionLauncher
import garverix.applyStatusBarStyle
import garverix.setLightStatusBars
import ui.applyToolbarStyle
import ui.clearToolbarStyle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssessmentEventDetailsFragment : BaseSceneFragment<TimetableEventDetailViewModel>(R.layout.fragment_assessment_detail) {

    private val viewModel by viewModel<TimetableEventDetailViewModel>()
    /**
     * The non-null assertion makes a view that DataBindingUtil cannot bind throw on first access
     * rather than give a null binding.
     */
    private val dataBinding by viewBinding { DataBindingUtil.bind<EventDetailsBinding>(it)!! }
    private val args by navArgs<TimetableEventArgs>()
    /**
     * Assigned only at the end of onViewCreated, and read by addToCalendar when calendar
     * permission is missing.
     */
    private lateinit var requestCalendarPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun createPresenter() = viewModel

    override fun onPause() {
        super.onPause()
        requireActivity().applyStatusBarStyle(false)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setLightStatusBars(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These Koin delegates resolve lazily, on first use inside getAssessmentDetails.
        val userSession: UserSessionManager by inject()
        val timeProvider: LocaleZoneProvider by inject()
        super.onViewCreated(view, savedInstanceState)
        // Needed so LiveData expressions inside the layout refresh with the view's lifecycle.
        dataBinding.lifecycleOwner = this

        dataBinding.setEvent(args.event)
        // Passed on for string and theme lookups when the detail state is built.
        val authContext = activity as Activity
        val event = args.event

        // Becomes the state's reminderCallback, so the layout runs it with the event when the
        // reminder action is triggered.
        fun addToCalendar(event: TimetableEvent){
            if (DisplayFormatHelper.hasCalendarPermissions(requireContext())) {
                viewModel.toggleReminderInCalendar(event, getString(R.string.add_to_calendar))
            } else {
                DisplayFormatHelper.requestCalendarPermissions(requestCalendarPermissionLauncher)
            }
        }

        // Throws IllegalArgumentException for any event that is neither QuizData nor
        // AssignmentData.
        val stateModel = getAssessmentDetails(event, timeProvider, authContext, userSession, ::addToCalendar)
        dataBinding.setDetailsState(stateModel)

        // The layout may expose the toolbar directly or nested under appBar; if neither exists,
        // the styling calls below are skipped.
        val toolbar = dataBinding.toolbar ?: dataBinding.appBar?.toolbar
        toolbar?.clearToolbarStyle()
        toolbar?.applyToolbarStyle(requireContext(),
            captionColourResId = R.attr.colorOnPrimary,
            animateFragmentTransitionSlideDuration = R.integer.fragment_slide_animation_duration)
        // The state is only replaced while calendar permission is held; without it, the button
        // keeps the initial add-to-calendar text.
        viewModel.syncReminderInCalendar(event).observe(viewLifecycleOwner){ isActiveReminder ->
            AppLogger.info("...observed change in syncReminderInCalendar: $isActiveReminder")
            if (DisplayFormatHelper.hasCalendarPermissions(view.context)) {
                val currentState = dataBinding.detailsState
                if (currentState != null) {
                    val resolvedReminderText = if (isActiveReminder) {
                        view.context.getString(R.string.remove_event)
                    } else {
                        view.context.getString(R.string.add_to_calendar)
                    }
                    // The state is copied field by field and only the reminder text changes, so a
                    // true emission shows remove_event and a false one shows add_to_calendar.
                    val updatedState = AssessmentDetail(
                        accentColourHexInt = currentState.accentColourHexInt,
                        isHistoric = currentState.isHistoric,
                        unitCode = currentState.unitCode,
                        portraitTitle = currentState.portraitTitle,
                        landscapeTitle = currentState.landscapeTitle,
                        deadline = currentState.deadline,
                        deadlineFooterText = currentState.deadlineFooterText,
                        deadlineFooterColourRes = currentState.deadlineFooterColourRes,
                        weight = currentState.weight,
                        weightParsed = currentState.weightParsed,
                        submissionAttempts = currentState.submissionAttempts,
                        reminderStateText = resolvedReminderText,
                        reminderCallback = currentState.reminderCallback)
                    dataBinding.setDetailsState(updatedState)
                } else {
                    // Reached only when no state is bound, so it leaves the binding empty.
                    dataBinding.setDetailsState(null)
                }
            }
        }
        // Registered inside onViewCreated, which runs before the fragment is started, as the
        // Activity Result API requires.
        requestCalendarPermissionLauncher = registerCalendarPermissionLauncher(this, viewModel, args.event)
    }

    /**
     * Copies display fields from the event's QuizData or AssignmentData into one AssessmentDetail.
     * The deadline footer text and colour come from a deadline resolver built from the submission
     * open and due dates. Any other event data throws.
     */
    private fun getAssessmentDetails(event: TimetableEvent,
                                     timeProvider: LocaleZoneProvider,
                                     activity: Activity,
                                     user: UserSessionManager,
                                     calendarAction: (TimetableEvent) -> Unit): AssessmentDetail {
        val isHistoric = event.isHistoric()
        val userAccentColour: Int
        val accessibilityCode: String
        val titlePortrait: String
        val titleLandscape: String
        val formattedDeadline: String
        val reminderAllowed: Boolean
        // These stay null when the resolver returns null, so no deadline footer text or colour is
        // set.
        var deadlineResultFooterText: String? = null
        var deadlineResultFooterColourRes: Int? = null
        val formattedWeight: String?
        val parsedWeight: Float?
        val formattedSubmissionAttempts: String?

        when (val data = event.data) {
            is QuizData -> {
                formattedDeadline = DisplayFormatHelper.formatTimeWithDay(data.dueDate)
                reminderAllowed = quizReminderAllowed(data)
                // The resolver receives allowReminder, and a null result means no footer for this
                // quiz.
                val quizDeadlineResolver = DeadlineResolverProvider.resolver()
                    .buildDeadlineResolver(
                        timeProvider = timeProvider,
                        openDate = data.submissionStartDate,
                        closeDate = data.dueDate,
                        allowReminder = reminderAllowed,
                    )
                // For example, 3 allowed attempts gives "3", while 0 or a negative count gives
                // null and no attempts value.
                formattedSubmissionAttempts = if (data.numberAllowedAttempts > 0) data.numberAllowedAttempts.toString() else null
                // The accent colour is looked up by unit code in the session configuration.
                userAccentColour = user.sessionConfig.resolveIndex(data.unitCode)
                accessibilityCode = data.unitCode
                titlePortrait = data.name
                titleLandscape = data.name
                if (quizDeadlineResolver != null) {
                    deadlineResultFooterText = quizDeadlineResolver.textResolver.resolveText(activity)
                    // Resolves the resolver's theme attribute against the activity theme to get
                    // the footer colour value.
                    deadlineResultFooterColourRes = DisplayFormatHelper.resolveAttributeData(activity.theme, quizDeadlineResolver.attribute)
                }
                formattedWeight = data.weight
                parsedWeight = data.weightParsed
            }
            is AssignmentData -> {
                formattedDeadline = DisplayFormatHelper.formatTimeWithDay(data.dueDate)
                reminderAllowed = assignmentReminderAllowed(data)
                val assignmentDeadlineResolver = DeadlineResolverProvider.resolver()
                    .buildDeadlineResolver(
                        timeProvider = timeProvider,
                        openDate = data.submissionStartDate,
                        closeDate = data.dueDate,
                        allowReminder = reminderAllowed,
                    )
                userAccentColour = user.sessionConfig.resolveIndex(data.unitCode)
                accessibilityCode = data.unitCode
                titlePortrait = data.name
                titleLandscape = data.name
                if (assignmentDeadlineResolver != null) {
                    deadlineResultFooterText = assignmentDeadlineResolver.textResolver.resolveText(activity)
                    deadlineResultFooterColourRes = DisplayFormatHelper.resolveAttributeData(activity.theme, assignmentDeadlineResolver.attribute)
                }
                formattedWeight = data.weight
                parsedWeight = data.weightParsed
                // Assignments have no attempt limit, so this field is always null for them.
                formattedSubmissionAttempts = null
            }
            else -> {
                // Non-assessment data is treated as a caller error rather than shown as a partial
                // screen.
                throw IllegalArgumentException("Event is not an assessment: $event")
            }
        }

        // The reminder text always starts as add_to_calendar, and the sync observer in
        // onViewCreated replaces it once calendar state is known.
        return AssessmentDetail(
            accentColourHexInt = userAccentColour,
            isHistoric = isHistoric,
            unitCode = accessibilityCode,
            portraitTitle = titlePortrait,
            landscapeTitle = titleLandscape,
            deadline = formattedDeadline,
            deadlineFooterText = deadlineResultFooterText,
            deadlineFooterColourRes = deadlineResultFooterColourRes,
            weight = formattedWeight,
            weightParsed = parsedWeight,
            submissionAttempts = formattedSubmissionAttempts,
            reminderStateText = activity.getString(R.string.add_to_calendar),
            reminderCallback = calendarAction)
    }
}
