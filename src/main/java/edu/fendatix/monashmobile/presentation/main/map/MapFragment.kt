/*
 * Shows a map view bound to MapViewModel, focuses a point of interest taken from the navigation
 * arguments, and turns on in-map location through permission and settings prompts. A geolocation
 * request from the map goes to onGeolocationRequested, then either to a permission request or to
 * the location-settings check. A granted fine permission leads back into the settings check. A
 * satisfied or resolved check ends in viewModel.setLocationEnabled(true) and a map reload. The map
 * listener is attached only between onStart and onStop, and both result launchers must be
 * registered in onViewCreated before any of this runs.
 */
package edu.fendatix.monashmobile.presentation.main.map

import presentation.base.viewBinding
import app.navigation.DisplayAction
import android.Manifest
import android.app.Activity
import android.content.IntentSender.SendIntentException
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import presentation.base.BaseSceneFragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import app.binding.MapPointOfInterestBinding as FragmentMapBinding
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView
import edu.fendatix.monashmobile.presentation.main.bottomnavigation.MainBottomNavigationTab
import kotlinx.coroutines.launch
import logging.AppLogger
import mapscreen.MapArguments
import map.MapViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import garverix.awaitWindowInset

class MapFragment : BaseSceneFragment<MapViewModel>(R.layout.fragment_map), MazeMapView.Listener {

    private val binding by viewBinding(FragmentMapBinding::bind)
    private val args: MapArguments by navArgs()

    private val viewModel: MapViewModel by viewModel {
        // The view model gets one boolean, which is true only when the screen was opened from the
        // timetable tab.
        parametersOf(args.sourceTab == MainBottomNavigationTab.TIMETABLE_TAB)
    }

    /**
     * Cleared after every settings-dialog result, whether the user accepted or cancelled.
     */
    private var locationSettingsPending = false

    /**
     * Both launchers are lateinit and assigned in onViewCreated. Calling requestLocationSettings
     * or enableLocationOrRequestPermission before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun createPresenter() = viewModel

    override fun onMapBound(mazeMapView: MazeMapView) {
        // The map snaps to a point and shows floor controls only when a query argument exists.
        // Zoom and location controls are enabled either way.
        args.pointOfInterestQuery?.run {
            binding.mapView.snapToPointOfInterest(this)

            AppLogger.d("displayFloorControls...")
            binding.mapView.webView.evaluateJavascript("enableFloorControl()", null)
        }

        AppLogger.d("displayZoomControl...")
        binding.mapView.webView.evaluateJavascript("enableZoomControl()", null)
        AppLogger.d("displayLocationControl...")
        binding.mapView.webView.evaluateJavascript("enableLocationControl()", null)
    }

    override fun handleAction(action: DisplayAction) {
        // Only the location-settings action is handled here. Every other action falls through to
        // the base fragment.
        if (action == MapViewModel.CheckLocationSettingsAction) {
            requestLocationSettings()
        } else
            super.handleAction(action)
    }

    override fun onStart() {
        super.onStart()
        // The listener is set only while the fragment is started, so map callbacks such as
        // onGeolocationRequested stop reaching it after onStop.
        binding.mapView.listener = this
    }

    override fun onStop() {
        binding.mapView.listener = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setMapLocation(createPresenter())
        binding.setDescription(args.pointOfInterestQuery)
        binding.setPointOfInterest(args.pointOfInterestDetail)
        binding.mapView.reload()
        // Registration happens here, before the fragment reaches STARTED, which the Activity
        // Result API requires.
        locationSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // All location settings are satisfied.
                    viewModel.setLocationEnabled(true)
                    // Refresh the map to enable the location controls.
                    binding.mapView.reload()
                }
                locationSettingsPending = false
            }
        requestLocationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // Resolve the location settings once the fine location permission was granted.
                if (it.entries.any {
                        it.key == Manifest.permission.ACCESS_FINE_LOCATION && it.value
                    }
                ) {
                    requestLocationSettings()
                }
            }

        viewLifecycleOwner.lifecycleScope.launch {
            // When no inset is returned, the scrim and warning keep their layout sizes.
            val top = requireActivity().awaitWindowInset(binding.statusBarScrim)
            if (top != null) {
                // Stretch the scrim over the status bar area.
                binding.statusBarScrim.updateLayoutParams<ConstraintLayout.LayoutParams> { height = top }
                // Keep the warning message below the status bar.
                val warningTop = resources.getDimensionPixelOffset(R.dimen.map_error_inset_size) + top
                binding.overlayWarningMsgContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Only the top margin changes. The other three margins are carried over
                    // unchanged.
                    setMargins(leftMargin, warningTop, rightMargin, bottomMargin)
                }
            }
        }
    }

    override fun onLoadStarted() {
    }

    override fun onLoadFinished() {
    }

    override fun onLoadFailed() {
    }

    override fun onRouteSelected(string: JavascriptEscapedString, info: MazeMapView.RouteInfo) {

    }

    override fun onGeolocationRequested() {
        // Fine permission alone is enough to go straight to the settings check.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        )
            requestLocationSettings()
        else
            enableLocationOrRequestPermission()
    }

    fun requestLocationSettings() {
        // The request is built only to ask the settings client whether the device's location
        // settings can satisfy high-accuracy updates every 10 s, or 5 s at fastest. No updates are
        // started here.
        val locationRequest: LocationRequest = LocationRequest.create()
        locationRequest.interval = 10000L
        locationRequest.fastestInterval = 5000L
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        requireActivity().run {
            val client = LocationServices.getSettingsClient(this)
            val task = client.checkLocationSettings(builder.build())
            // Once the settings are satisfied, location is enabled and the map is reloaded so its
            // location controls take effect.
            task.addOnSuccessListener { locationSettingsResponse -> // All location settings are satisfied. The client can initialize location
                // requests here.

                viewModel.setLocationEnabled(true)
                binding.mapView.reload()
            }
            task.addOnFailureListener { e -> // Location settings are not satisfied. But could be fixed by showing the
                // user a dialog.
                try {
                    // Failures that are not resolvable are dropped, and location stays disabled.
                    if (e is ResolvableApiException) {
                        // Show the system dialog to resolve all location-related settings.
                        val intentSenderRequest =
                            IntentSenderRequest.Builder(e.resolution.intentSender).build()
                        // The user's answer comes back in the locationSettingsLauncher callback
                        // registered in onViewCreated.
                        locationSettingsLauncher.launch(intentSenderRequest)
                    }
                } catch (sendEx: SendIntentException) {
                    // Ignore the error
                }
            }
        }
    }

    /**
     * Both fine and coarse permissions are required, and both are requested if either is missing.
     * When called from onGeolocationRequested, fine is already missing, so that path always
     * requests permissions.
     */
    fun enableLocationOrRequestPermission() {
        requireContext().run {
            val hasPermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED

            if (!hasPermission)
                requestLocationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            else {
                // When both permissions are already held, location is enabled directly without a
                // settings check.
                viewModel.setLocationEnabled(true)
                binding.mapView.reload()
            }
        }
    }
}

/** The map screen's status bar scrim (the binding's `divider` view). */
private val FragmentMapBinding.statusBarScrim get() = divider
