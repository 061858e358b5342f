/*
 * Shows the details of one class timetable event. onViewCreated reads the event from the
 * navigation args and works out its display strings: the date, the time range, the location, the
 * room id, the virtual delivery method and an accent colour. It passes these to the binding as one
 * ClassDetail, together with two callbacks that route taps to the view model. One callback toggles
 * a calendar reminder when permission is held. The other opens the map scene. A LiveData from
 * syncReminderInCalendar later swaps the reminder button label by copying the bound ClassDetail.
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
import analytics.internal.DisplayFormatHelper.hasCalendarPermissions
import analytics.internal.DisplayFormatHelper.requestCalendarPermissions
import analytics.internal.DisplayFormatHelper.toDateTime
import analytics.internal.DisplayFormatHelper.toLocalDate
import app.binding.TimetableToolbarBinding
import app.util.resolveText
import app.util.resolveText as formatText
import presentation.base.BaseSceneFragment
import presentation.base.viewBinding
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView
import edu.fendatix.monashmobile.presentation.main.map.MapPointOfInterestDetail
import edu.fendatix.monashmobile.presentation.timetable.detail.TimetableEventArgs
import garverix.applyStatusBarStyle
import garverix.setLightStatusBars
import logging.AppLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.common.model.TextToFormat
import presentation.timetable.TemporalDisplayFormats
import presentation.timetable.formatLocation
import presentation.timetable.isHistoric
import coroutines.LocaleZoneProvider
import timetable.detail.ClassDetail
import timetable.detail.TimetableEventDetailViewModel
import timetable.detail.registerCalendarPermissionLauncher
import ui.applyToolbarStyle
import ui.clearToolbarStyle as resetToolbar
import app.user.UserSessionManager

/**
 * Fragment responsible for presenting details of a [TimetableEvent.EventData.ClassData] event.
 */
class ClassEventDetailsFragment : BaseSceneFragment<TimetableEventDetailViewModel>(
        R.layout.fragment_class_detail
) {
    private val viewModel: TimetableEventDetailViewModel by viewModel()
    /**
     * The binding is made from the fragment's root view, and the !! throws if that layout has no
     * data binding.
     */
    private val dataBinding: TimetableToolbarBinding by viewBinding { DataBindingUtil.bind<TimetableToolbarBinding>(it)!! }
    private val args: TimetableEventArgs by navArgs()

    /**
     * This is assigned only at the end of onViewCreated, and it is read only inside the reminder
     * callback. A tap can therefore reach it only after it has been set.
     */
    private lateinit var requestCalendarPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * The status bar is restyled on each pause and resume rather than once, so its style follows
     * the fragment in and out of the foreground.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().applyStatusBarStyle(false)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setLightStatusBars(false)
    }

    /**
     * Each call returns the same viewModel() delegate instance, so every createPresenter() call in
     * the callbacks and observers talks to one view model.
     */
    override fun createPresenter(): TimetableEventDetailViewModel =
            viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Both inject delegates are lazy. provider is resolved when locale is read, and user is
		// resolved when the accent colour is computed.
		val user by inject<UserSessionManager>()
        val provider by inject<LocaleZoneProvider>()
        super.onViewCreated(view, savedInstanceState)

        dataBinding.lifecycleOwner = this
        dataBinding.setEvent(args.event)
        val context = activity as Activity
        val event = args.event
        val locale = provider.defaultLocale()

        val onReminderClicked: (TimetableEvent) -> Unit = { addReminderEvent: TimetableEvent ->
			// do we have calendar permissions?
			if (requireContext().hasCalendarPermissions()) {
				// With permission, the reminder is toggled and the add_to_calendar string is
				// passed as the label. Without it, the launcher asks for permission, and no toggle
				// happens in this tap.
				createPresenter().toggleReminderInCalendar(addReminderEvent, getString(R.string.add_to_calendar))
			}
			else {
				// request calendar permissions (check result in registered callback)
				requestCalendarPermissions(requestCalendarPermissionLauncher)
			}
        }

		// The map pin is built from the ClassDetail handed to the callback when it is called.
		// Navigation happens only when the event has a first link; otherwise the tap only logs.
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
			DisplayFormatHelper.getFirstEventLink(evt)?.let { eventLink ->
				val mapPin = MapPointOfInterestDetail(classDetail.roomId, classDetail.location)
				createPresenter().navigateTo(TimetableEventDetailViewModel.MapDetailProvider(eventLink, mapPin))
			}
		}

        val isHistoric = event.isHistoric()
        // formatRelativeDay can return null. In that case the date shows only formattedDate and
        // has no relative-day part.
        val termText = DisplayFormatHelper.formatRelativeDay(event.start.toLocalDate())
        // The cast requires ClassData, and any other event data throws ClassCastException.
        val data = event.data as TimetableEvent.EventData.ClassData
        val formattedDate = TemporalDisplayFormats.dateFormat.format(event.start.toDateTime())
        // The date text is built in one of two ways. When termText is present, formattedDate and
        // termText are joined through format_spaced_s_s for this locale. When termText is null,
        // formattedDate is used as it is.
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
        val timeValue = DisplayFormatHelper.formatTimeInterval(event.start.toDateTime(), event.end.toDateTime(), locale).resolveText(context)
        val locationValue = event.location?.formatLocation()

        val data2 = event.location?.locationData?.rooms
        // Only the first room is used. A null or empty rooms list gives null here, which later
        // becomes an empty roomId.
        val building = if (data2.isNullOrEmpty()) null else data2[0]

        // virtual delivery method - fallback to null if not available
        val virtualDelivery = event.virtualDeliveryMethod?.description?.replaceFirstChar { it.uppercaseChar() }

        // The accent colour is looked up from the session config using the class's unit code.
        val accentColor = user.sessionConfig.resolveIndex(data.unitCode)

        // reminderStateText starts as add_to_calendar, and it stays that way until the LiveData
        // observer below replaces it.
        this.dataBinding.setMetadata(ClassDetail(
                accentColourHexInt = accentColor,
                isHistoric = isHistoric,
                unitCode = data.unitCode,
                portraitTitle = data.classType.capitalizeFirst(),
                landscapeTitle = data.getFormattedClassName(),
                subtitle = data.unitTitle,
                date = dateValue,
                time = timeValue,
                location = locationValue,
                destinationPoiId = DisplayFormatHelper.getFirstEventLink(event),
                description = data.description,
                staff = data.staff,
                reminderStateText = context.getString(R.string.add_to_calendar),
				roomId = building?.roomId ?: "",
				virtualDeliveryMethod = virtualDelivery,
				mazeMapsHostingActivity = context,
                mazeMapViewListener = null,
                reminderCallback = onReminderClicked,
				mazeMapsCallback = onMazeMapsViewClicked,
        ))

        (dataBinding.toolbarView ?: dataBinding.toolbarBinding?.toolbar)?.apply {
            // This runs on the layout's own toolbarView if it has one, and otherwise on the
            // toolbar from the included binding. If neither exists, no styling is applied.
            resetToolbar()
            applyToolbarStyle(
                    requireContext(),
                    R.attr.colorOnPrimary,
                    R.integer.fragment_slide_animation_duration
            )
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, even
        // if the fragment itself lives on.
        val liveData = createPresenter().syncReminderInCalendar(event)
        liveData.observe(viewLifecycleOwner) {
			AppLogger.instance.debug("...observed change in syncReminderInCalendar: $it")

			// The label changes only while calendar permission is held. For example, true gives
			// remove_event and false gives add_to_calendar. copy keeps every other field of the
			// bound ClassDetail.
			if (view.context.hasCalendarPermissions()) {
				// update the button label for the calendar event
            	this.dataBinding.setMetadata(
                    this.dataBinding.metadata?.copy(
                            reminderStateText = view
                                    .context
                                    .getString(
                                            if (it) R.string.remove_event else R.string.add_to_calendar
                                    )
                    ))
			}
        }

		// The launcher is given this fragment, the view model and the event, so the permission
		// result can be handled for this event.
		requestCalendarPermissionLauncher = registerCalendarPermissionLauncher(
    		this,
    		createPresenter(),
    		event
		)
    }
}
