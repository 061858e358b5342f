package edu.fendatix.monashmobile.presentation.timetable.details

import presentation.base.viewBinding
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.q0_2
import androidx.navigation.fragment.navArgs
import presentation.base.BaseSceneFragment
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView
import edu.fendatix.monashmobile.presentation.databinding.FragmentClassDetailBinding
import edu.fendatix.monashmobile.presentation.main.map.MapPointOfInterestDetail
import extensions.asDisplayDate
import extensions.asDisplayTime
import extensions.capitalizeFirst
import extensions.formatLocation
import extensions.formatTemporal
import extensions.formatText
import extensions.formatTimeInterval
import extensions.getFirstEventLink
import extensions.hasCalendarPermissions
import extensions.isHistoric
import extensions.registerCalendarPermissionLauncher
import extensions.requestCalendarPermissions
import formats.TemporalDisplayFormats
import logging.AppLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import schedule.periodLabel
import presentation.common.model.TextToFormat
import coroutines.LocaleZoneProvider
import timetable.detail.ClassDetail
import timetabledetail.ClassEventDetailArgs
import timetable.detail.TimetableEventDetailViewModel
import ui.applyStatusBarStyle
import ui.applyToolbarStyle
import ui.resetToolbar
import ui.setLightStatusBars
import app.user.UserSessionManager

/**
 * Fragment responsible for presenting details of a [TimetableEvent.EventData.ClassData] event.
 */
class ClassEventDetailsFragment : BaseSceneFragment<TimetableEventDetailViewModel>(
        R.layout.fragment_class_detail
) {
    private val viewModel: TimetableEventDetailViewModel by viewModel()
    private val dataBinding: FragmentClassDetailBinding by viewBinding(FragmentClassDetailBinding::bind)
    private val args: ClassEventDetailArgs by navArgs()

    private lateinit var requestCalendarPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onPause() {
        super.onPause()
        requireActivity().applyStatusBarStyle(false)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setLightStatusBars(false)
    }

    override fun createPresenter(): TimetableEventDetailViewModel =
            viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val user by inject<UserSessionManager>()
        val provider by inject<LocaleZoneProvider>()
        super.onViewCreated(view, savedInstanceState)

        dataBinding.lifecycleOwner = this
        dataBinding.event = args.event
        val context = activity as Activity
        val event = args.event
        val locale = provider.defaultLocale()

        val onReminderClicked: (TimetableEvent) -> Unit = { addReminderEvent: TimetableEvent ->
			// do we have calendar permissions?
			if (requireContext().hasCalendarPermissions()) {
				createPresenter().toggleReminderInCalendar(addReminderEvent, getString(R.string.add_to_calendar))
			}
			else {
				// request calendar permissions (check result in registered callback)
				requestCalendarPermissions(requestCalendarPermissionLauncher)
			}
        }

		val onMazeMapsViewClicked: (TimetableEvent, ClassDetail, View) -> Unit = { evt: TimetableEvent, classDetail: ClassDetail, v: View ->
			// logs whether the tap landed on the MazeMapView itself
			AppLogger.instance.debug("mazeMapsView::onclick callback...")
			if (v is MazeMapView) {
				AppLogger.instance.debug("...click was on MazeMapView itself!")
			}
			else {
				AppLogger.instance.debug("...click was not on MazeMapView.")
			}

			// navigate to maps scene
			evt.getFirstEventLink()?.let { eventLink ->
				val mapPin = MapPointOfInterestDetail(classDetail.roomId, classDetail.classLocation)
				createPresenter().navigateTo(TimetableEventDetailViewModel.ShowMapRoute(eventLink, mapPin))
			}
		}

        val isHistoric = event.isHistoric()
        val termText = event.periodLabel(locale)
        val data = event.data as TimetableEvent.EventData.ClassData
        val formattedDate = TemporalDisplayFormats.dateFormat.formatTemporal(event.start.asDisplayDate())
        val dateValue = if (termText != null) {
            TextToFormat(
                    R.string.format_spaced_s_s,
                    locale,
                    formattedDate,
                    termText
            ).formatText(context)
		}
		else {
			formattedDate
		}
        val timeValue = event.start.asDisplayTime().formatTimeInterval(event.end.asDisplayTime(), locale).formatText(context)
        val locationValue = event.location?.formatLocation()

        val data2 = event.location?.locationData?.rooms
        val building = if (data2.isNullOrEmpty()) null else data2[0]

        // virtual delivery method - fallback to null if not available
        val virtualDelivery = event.virtualDeliveryMethod?.description?.replaceFirstChar { it.uppercaseChar() }

        val accentColor = user.getSessionConfig().accentColourFor(data.unitCode)

        this.dataBinding.metadata = ClassDetail(
                accentColor = accentColor,
                isHistoric = isHistoric,
                unitCode = data.unitCode,
                portraitTitle = data.classType.capitalizeFirst(),
                landscapeTitle = q0_2.f(data),
                unitTitle = data.unitTitle,
                date = dateValue,
                time = timeValue,
                classLocation = locationValue,
                linkUrl = event.getFirstEventLink(),
                classDescription = data.description,
                classStaff = data.staff,
                reminderLabel = context.getString(R.string.add_to_calendar),
				roomId = building?.roomId ?: "",
				virtualDelivery = virtualDelivery,
				mazeMapsHostingActivity = context,
                mazeMapBuildingDetail = null,
                reminderCallback = onReminderClicked,
				mazeMapsCallback = onMazeMapsViewClicked,
        )

        (dataBinding.toolbarView ?: dataBinding.toolbarBinding?.toolbar)?.apply {
            resetToolbar()
            applyToolbarStyle(
                    requireContext(),
                    R.attr.colorOnPrimary,
                    R.integer.fragment_slide_animation_duration
            )
        }

        val liveData = createPresenter().loadReminderState(event)
        liveData.observe(viewLifecycleOwner) {
			AppLogger.instance.debug("...observed change in syncReminderInCalendar: $it")

			if (view.context.hasCalendarPermissions()) {
				// update the button label for the calendar event
            	this.dataBinding.metadata =
                    this.dataBinding.metadata?.copy(
                            reminderLabel = view
                                    .context
                                    .getString(
                                            if (it) R.string.remove_event else R.string.add_to_calendar
                                    )
                    )
			}
        }

		requestCalendarPermissionLauncher = registerCalendarPermissionLauncher(
    		createPresenter(),
    		event
		)
    }
}
