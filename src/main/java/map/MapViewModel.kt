package map

import androidx.lifecycle.MutableLiveData
import app.navigation.DisplayAction
import presentation.base.ScreenViewModel
import scene.Scene

/** The campus map; [fromTimetable] when it shows a class's place, opened from the timetable. */
class MapViewModel(private val fromTimetable: Boolean) : ScreenViewModel() {

    override val viewState: Scene.ScreenState
        get() = if (fromTimetable) Scene.ScreenState.MapDetail else Scene.ScreenState.MapStandalone

    /** Whether the map may show the user's location. */
    @JvmField
    val isLocationEnabled = MutableLiveData(false)

    /** Whether the app may ask for the location permission (the map's location button opens app settings otherwise). */
    val isValidLocationPermissionsConfig = MutableLiveData(true)

    fun setLocationEnabled(enabled: Boolean) {
        isLocationEnabled.value = enabled
    }

    /** Asks the screen to check (and offer to turn on) the device's location settings. */
    object CheckLocationSettingsAction : DisplayAction
}
