/*
 * Hosts the app's bottom-navigation shell: it inflates the fragment host, wires the bottom bar to
 * a NavHostController and turns launch and new intents into navigation. Intents from the widget,
 * notifications and other deep-link sources go through handleIntent and then handleDeepLink. Typed
 * links are resolved through the view model, and the rest go to the NavController. A deep link
 * opened from outside registers a one-shot back callback that finishes the activity, and the
 * bottom bar's profile icon is loaded with Glide into two custom targets. The navController and
 * binding fields are set in onCreate and must exist before any intent or route is handled.
 */
package edu.fendatix.monashmobile.presentation.main

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.setupWithNavController
import analytics.internal.DisplayFormatHelper
import app.binding.FragmentHostBinding
import app.callback.Callback
import app.display.StringOrResource
import directions.MaintenanceDirection
import app.maintenance.ShowMaintenance
import app.menu.NavigationMenuSyncListener
import app.navigation.Route
import app.navigation.ScreenNavOptions
import app.presentation.DispatchFunction
import com.google.firebase.Timestamp
import garverix.isNightMode
import garverix.setLightStatusBars
import app.user.UserProfile
import app.util.navigateSafely
import app.util.navigateToUri
import app.util.toRoute
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseActivity
import presentation.base.NavigationAnalyticsListener
import presentation.base.subscribePresenter
import scene.Action
import scene.Scene as AnalyticsEvent
import timber.log.Timber
import presentation.timetable.NavigationHostViewModel
import java.net.URI

/**
 * Serves as its own presenter: createPresenter returns the Koin-provided view model, so every
 * createPresenter() call here reaches the same instance.
 */
class MainActivity : BaseActivity<MainViewModel>() {

    private val viewModel: MainViewModel by viewModel()

    val bottomNavView: BottomNavigationView by lazy { findViewById(R.id.bottom_navigation_view_main) }

    /**
     * Its isCalendarSyncFeatureToggle decides whether links aimed at the "zenvedex" host are
     * dropped.
     */
    val deepLinkSettings: Callback by inject()

    /**
     * Assigned in onCreate from the NavHostFragment in bottom_nav_container; handleEvent,
     * handleDeepLink and onBackPressed all depend on it.
     */
    lateinit var navController: NavHostController
    lateinit var binding: FragmentHostBinding
    /**
     * Holds the userState subscription, which is live only between onResume and onPause.
     */
    var disposable: Disposable? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Starts enabled but only takes effect once registerDeepLinkBackHandler adds it to the
     * dispatcher; the first back press then finishes the activity and detaches the callback.
     */
    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Timber.d("Handling onBackPressed after deep linking")
                finishAfterTransition()
                remove()
            }
        }

    /**
     * ShowMaintenance goes through navController, while the other route types use the controller
     * found from binding.fragmentContainer; anything unmatched falls back to the base activity.
     */
    override fun handleEvent(action: Route) {
        when (action) {
            is ShowMaintenance -> navController.navigateSafely(MaintenanceDirection(action.config))
            is NavigationHostViewModel.NavigationDestination.EventDetailsDestination ->
                binding.fragmentContainer.findNavController().navigateSafely(action.navigator)
            is Route.DestinationProvider ->
                binding.fragmentContainer.findNavController().navigateSafely(action.navigator)
            is Route.DeepLink -> {
                binding.fragmentContainer.findNavController().navigateToUri(action.uri, navOptions(ScreenNavOptions))
            }
            else -> super.handleEvent(action)
        }
    }

    /**
     * Up navigation detaches the deep-link back callback, so a later back press no longer finishes
     * the activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        backPressedCallback.let {
            if (it.isEnabled) it.remove()
        }
        return navController.navigateUp()
    }

    /**
     * Routes a link from a "uri" extra when one is present, or else the intent itself, and
     * registers the deep-link back handler only when the NavController accepted the link and the
     * intent lacks the IntentTag extra.
     */
    fun handleDeepLink(intent: Intent) {
        Timber.d("Handling deep link from other source OR notification, with intent extras: ${intent.extras}, categories: ${intent.categories}, multitasking: ${intent.extras?.getString("edu.fendatix.monashmobile.IntentTag") == null}...")

        // Calendar sync links are ignored while the toggle is off.
        if (!deepLinkSettings.isCalendarSyncFeatureToggle && (intent.action?.contains("zenvedex") == true)) {
            return
        } else {
            intent.extras?.getString("uri")?.let { str ->
                val prodUri = URI(str)
                Timber.d("Toggle ${deepLinkSettings.isCalendarSyncFeatureToggle} " + "Deeplink uri host: ${prodUri.host == "zenvedex"}")
                if (!deepLinkSettings.isCalendarSyncFeatureToggle && (prodUri.host == "zenvedex")) {
                    return
                }
                // Only the exact strings "internal", "external" and "inApp" map to a type; a
                // missing or unknown "type" leaves linkType null, which takes the NavController
                // path below.
                val linkType = when (intent.extras?.getString("type")) {
                    "internal" -> Link.LinkType.INTERNAL
                    "external" -> Link.LinkType.EXTERNAL
                    "inApp" -> Link.LinkType.IN_APP
                    null -> null
                    else -> null
                }
                if (linkType != Link.LinkType.IN_APP && linkType != null) {
                    // Typed links are resolved to a launch target by the view model.
                    Timber.d("...handling intrinsic deeplink via viewModel...")
                    // A null launch target from the resolver means no navigation happens.
                    val model = createPresenter()
                    val launchTarget = model.uriResolver.toLaunchTarget(prodUri, linkType)
                    launchTarget?.let { target ->
                        model.navigateTo(target.toRoute())
                    }
                } else {
                    Timber.d("...handling extrinsic deeplink via NavController...")
                    // Copies the "uri" extra into the intent's data so the NavController can match
                    // it against the graph's deep links; this changes the caller's intent object.
                    navController.handleDeepLink(intent.apply {
                        data = Uri.parse(extras?.getString("uri"))
                    }).also {
                        if (it && intent.extras?.getString("edu.fendatix.monashmobile.IntentTag") == null) {
                            registerDeepLinkBackHandler()
                        }
                    }
                }
                // Returning here keeps the intent from also being passed whole to the
                // NavController below.
                return
            }
            // Without a "uri" extra the intent itself is handed to the NavController.
            navController.handleDeepLink(intent).also {
                if (it && intent.extras?.getString("edu.fendatix.monashmobile.IntentTag") == null) {
                    registerDeepLinkBackHandler()
                }
            }
        }
    }

    /**
     * Dispatches on the intent action, and then sets the activity intent to null so the same
     * intent is not processed a second time.
     */
    fun handleIntent() {
        // A missing intent ends the method quietly.
        val currentIntent = try {
            requireNotNull(intent)
        } catch (e: Exception) {
            return
        }
        when (currentIntent.action) {
            "edu.fendatix.monashmobile.presentation.appwidget.action.OPEN_APP" -> {
                Timber.d("Handling deep link from widget with intent extras ${currentIntent.extras}...")
                // The extra is read as a Serializable, so any value that is not a TimetableEvent
                // is ignored.
                currentIntent.getSerializableExtra("edu.fendatix.monashmobile.TimetableEventExtra").let { event ->
                    // Only a timetable event from the widget leads to a destination.
                    if (event is TimetableEvent) {
                        Timber.d("...autonavigating to Event Detail...")
                        createPresenter().navigateTo(
                            NavigationHostViewModel.NavigationDestination.EventDetailsDestination(
                                event
                            )
                        )
                        createPresenter().trackAnalytics(
                            AnalyticsEvent.ShowText(
                                AnalyticsEvent.ScreenState.TimetableWidget,
                                Action.ItemAction.OpenTimetableEventDetailsScene,
                                StringOrResource.EMPTY,
                                event
                            )
                        )
                    }
                }
            }
            "edu.fendatix.monashmobile.data.notification.action.OPEN_APP" -> {
                Timber.d("Handling deep link from notification with intent extras: ${currentIntent.extras?.let { DisplayFormatHelper.toStringMap(it) }}...")
                val model = createPresenter()
                // The non-null assertion means a notification intent without extras throws here.
                val extrasMap = DisplayFormatHelper.toStringMap(currentIntent.extras!!)
                model.notificationAnalyticsHandler.track(extrasMap)
                // Analytics are tracked before navigation, and the notification intent then
                // follows the normal deep-link path.
                handleDeepLink(currentIntent)
            }
            else -> handleDeepLink(currentIntent)
        }
        // Clear the intent so it is not handled again.
        intent = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so handleIntent reads the new one rather than the launch
        // intent.
        setIntent(intent)
        handleIntent()
    }

    /**
     * Disposing in onPause pairs with the subscription made in onResume, and setting the field to
     * null keeps a later pause from disposing the same subscription twice.
     */
    override fun onPause() {
        super.onPause()
        disposable?.dispose()
        disposable = null
    }

    /**
     * Each resume opens a fresh userState subscription that feeds NavigationMenuSyncListener.
     */
    override fun onResume() {
        super.onResume()
        disposable = DisplayFormatHelper.subscribeInBackground(createPresenter().userState)
            .subscribe(NavigationMenuSyncListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the layout is inflated, so the light system-bar style applies to
        // the views created below.
        if (!isNightMode()) {
            setTheme(R.style.Theme_MyMonash_LightSystemBarIcons)
            setLightStatusBars(true)
        }

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.bottom_nav_container) as NavHostFragment
        // The cast expects the host fragment to supply a NavHostController.
        navController = navHostFragment.navController as NavHostController

        bottomNavView.setupWithNavController(navController)

        // Set after setupWithNavController, this replaces the listener that call installed, so tab
        // selection goes through NavigationMenuSyncListener.
        bottomNavView.setOnItemSelectedListener(NavigationMenuSyncListener(this))
        // A null tint list keeps the icons' own colours, which lets the profile avatar show
        // unaltered.
        bottomNavView.itemIconTintList = null
        bottomNavView.setOnItemReselectedListener(null)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchFunction.KIND_7)

        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.base)

        lifecycleScope.subscribePresenter(createPresenter().flexibleMaintenanceViewModel, this, this)

        // Handle the intent the activity was started with.
        if (savedInstanceState == null) {
            handleIntent()
        }
    }

    override fun onStart() {
        super.onStart()
        createPresenter().flexibleMaintenanceViewModel.showSnackbar(
            Timestamp.now(),
            getString(R.string.maintenance_snackbar_button_title)
        )
    }

    /**
     * Each call adds the same callback object to the dispatcher and adds a new one-shot
     * destination listener.
     */
    fun registerDeepLinkBackHandler() {
        Timber.d("setupDeeplinkOnBackPressedListener...")
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // On the next destination change, swap this one-shot listener for the analytics listener.
        val listener = object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                // The listener removes itself on its first call, so the analytics listener is
                // attached once per registration.
                navController.removeOnDestinationChangedListener(this)
                // If there is no primary navigation fragment, no analytics listener is added.
                binding.fragmentContainer.getFragment<NavHostFragment>().childFragmentManager.primaryNavigationFragment?.let {
                    navController.addOnDestinationChangedListener(NavigationAnalyticsListener(navController.graph, it))
                }
            }
        }
        // NavController calls a newly added listener at once when a current destination exists, so
        // the swap can happen right away.
        navController.addOnDestinationChangedListener(listener)
    }

    /**
     * Decides between finishing the activity, handing the press to registered callbacks, or
     * popping the back stack.
     */
    override fun onBackPressed() {
        val view: BottomNavigationView = bottomNavView
        val nav: NavHostController = navController
        val rootDestinationId = view.menu[0].itemId
        // Example: if the first menu item has id A and the user is on another tab, the activity
        // finishes only when the previous entry's parent graph, or failing that the entry itself,
        // has id A.
        val requireFinish = if (view.selectedItemId != rootDestinationId) {
            // Finish when the previous destination belongs to the first tab.
            val previousDestination = nav.previousBackStackEntry?.destination
            if (previousDestination != null) {
                (previousDestination.parent?.id ?: previousDestination.id) == rootDestinationId
            } else {
                false
            }
        } else {
            // On the first tab, back finishes the activity only while the timetable destination is
            // showing.
            nav.currentDestination?.id == R.id.dest_timetable
        }
        if (requireFinish) {
            finishAfterTransition()
            return
        }
        // Enabled callbacks, such as the deep-link callback, take priority over popping the stack.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
            return
        }
        navController.popBackStack()
    }

    /**
     * Chooses among three icon sources: the avatar URL, a photo decoded from the profile, or the
     * static ic_profile drawable.
     */
    fun updateProfileIcon(profile: UserProfile) {
        val profileItem = bottomNavView.menu.findItem(R.id.nav_profile)
        // With no profile item in the menu, the icon is left unchanged.
        if (profileItem == null) return
        val avatarUrl = profile.avatar?.url
        if (avatarUrl != null) {
            val requestBuilder = Glide.with(this)
                .load(avatarUrl)
                .placeholder(R.drawable.ic_profile)
            val selectedBackground = AppCompatResources.getDrawable(this, R.drawable.ic_tab_selected_background)
            // Selection is read once when the request starts, so changing tabs later does not
            // re-layer the loaded icon.
            val selected = bottomNavView.selectedItemId == R.id.nav_profile
            requestBuilder.into(
                SelectedProfileIconTarget(
                    profileItem,
                    resources,
                    selected,
                    selectedBackground
                )
            )
        } else {
            val profileIcon = DisplayFormatHelper.decodePhoto(profile)
            if (profileIcon != null) {
                val requestBuilder = Glide.with(this)
                    .asBitmap().circleCrop().load(profileIcon).placeholder(R.drawable.ic_profile)
                requestBuilder.into(
                    ProfileIconTarget(profileItem, resources)
                )
            } else {
                profileItem.icon = AppCompatResources.getDrawable(this, R.drawable.ic_profile)
            }
        }
    }

    /**
     * Returns the same view model instance on every call.
     */
    override fun createPresenter(): MainViewModel = viewModel

    /**
     * Specialized target aimed at updating the bottom navigation view menu icons.
     */
    class SelectedProfileIconTarget(
        val item: MenuItem,
        val resources: Resources,
        val selected: Boolean,
        val placeholder: Drawable?
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            item.icon = when (Drawable::class) {
                Bitmap::class -> BitmapDrawable(resources, resource as? Bitmap)
                // When the profile tab was selected and a background drawable exists, the loaded
                // avatar is layered on top of that background, because the first layer is drawn
                // lowest.
                Drawable::class -> if (selected && placeholder != null) {
                    LayerDrawable(
                        arrayOf(
                            placeholder,
                            resource as? Drawable
                        )
                    )
                } else {
                    resource as? Drawable
                }
                else -> throw IllegalArgumentException("Unhandled resource type: ${Drawable::class}.")
            }
        }

        /**
         * Uses the drawable Glide passes when the request is cleared, so the menu item does not
         * keep a drawable that Glide may reuse.
         */
        override fun onLoadCleared(drawable: Drawable?) {
            item.icon = drawable
        }

        /**
         * Shows whatever drawable Glide supplies on failure, which may be null.
         */
        override fun onLoadFailed(drawable: Drawable?) {
            item.icon = drawable
        }
    }

    /**
     * Specialized target aimed at updating the bottom navigation view menu icons.
     */
    class ProfileIconTarget(
        val item: MenuItem,
        val resources: Resources
    ) : CustomTarget<Bitmap>() {
        /**
         * The loaded bitmap is wrapped in a BitmapDrawable with the activity's resources so it can
         * serve as a menu icon.
         */
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            item.icon = when (Bitmap::class) {
                Bitmap::class -> BitmapDrawable(resources, resource as? Bitmap)
                Drawable::class -> resource as? Drawable
                else -> throw IllegalArgumentException("Unhandled resource type: ${Bitmap::class}.")
            }
        }

        /**
         * Mirrors SelectedProfileIconTarget: the icon becomes the drawable Glide supplies when the
         * load is cleared.
         */
        override fun onLoadCleared(drawable: Drawable?) {
            item.icon = drawable
        }

        override fun onLoadFailed(drawable: Drawable?) {
            item.icon = drawable
        }
    }
}
