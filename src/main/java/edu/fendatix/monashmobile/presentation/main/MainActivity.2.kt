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
import androidx.activity.m_2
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
import androidx.navigation.ui.setupWithNavController
import app.analytics.AnalyticsContent
import app.analytics.AnalyticsEvent
import app.binding.FragmentHostBinding
import app.callback.Callback
import app.directions.MaintenanceNavigation
import app.maintenance.ShowMaintenance
import app.menu.NavigationMenuSyncListener
import app.navigation.Route
import app.navigation.ScreenNavOptions
import app.origin.AnalyticsOrigin
import app.presentation.DispatchFunction
import app.time.Timestamp
import app.ui.SystemBarsUtils
import app.user.UserProfile
import app.util.applySchedulers
import app.util.navigateSafely
import app.util.navigateToDeepLink
import app.util.toAvatarBitmap
import app.util.toMap
import app.util.toRoute
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import h4.c_2
import i4.d_2
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseActivity
import presentation.base.NavigationAnalyticsListener
import presentation.base.observeMaintenance
import presentation.timetable.NavigationHostViewModel
import java.net.URI

class MainActivity : BaseActivity<MainViewModel>() {

    private val viewModel: MainViewModel by viewModel()

    val bottomNavView: BottomNavigationView by lazy { findViewById(R.id.bottom_navigation_view_main) }

    val deepLinkSettings: Callback by inject()

    lateinit var navController: NavHostController
    lateinit var binding: FragmentHostBinding
    var disposable: Disposable? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                il.a_2.a.a("Handling onBackPressed after deep linking")
                finishAfterTransition()
                remove()
            }
        }

    override fun handleEvent(action: Route) {
        when (action) {
            is ShowMaintenance -> navController.navigateSafely(MaintenanceNavigation(action.config))
            is NavigationHostViewModel.NavigationDestination.EventDetailsDestination ->
                binding.bottomNavContainer.findNavController().navigateSafely(action.action)
            is Route.DestinationProvider ->
                binding.bottomNavContainer.findNavController().navigateSafely(action.getNavigator())
            is Route.DeepLink -> {
                binding.bottomNavContainer.findNavController().navigateToDeepLink(action.uri, listOf(ScreenNavOptions))
            }
            else -> super.handleEvent(action)
        }
    }

    override fun navigateUp(): Boolean {
        backPressedCallback.let {
            if (it.isEnabled) it.remove()
        }
        return navController.navigateUp()
    }

    fun handleDeepLink(intent: Intent) {
        il.a_2.a.a("Handling deep link from other source OR notification, with intent extras: ${intent.extras}, categories: ${intent.categories}, multitasking: ${intent.extras?.getString("edu.fendatix.monashmobile.IntentTag") == null}...")

        // Calendar sync links are ignored while the toggle is off.
        if (!deepLinkSettings.isZenveDexEnabled() && (intent.action?.contains("zenvedex") == true)) {
            return
        } else {
            intent.extras?.getString("uri")?.let { str ->
                val prodUri = URI(str)
                il.a_2.a.a("Toggle ${deepLinkSettings.isZenveDexEnabled()} " + "Deeplink uri host: ${prodUri.host == "zenvedex"}")
                if (!deepLinkSettings.isZenveDexEnabled() && (prodUri.host == "zenvedex")) {
                    return
                }
                val linkType = when (intent.extras?.getString("type")) {
                    "internal" -> Link.LinkType.INTERNAL
                    "external" -> Link.LinkType.EXTERNAL
                    "inApp" -> Link.LinkType.IN_APP
                    null -> null
                    else -> throw IllegalArgumentException("Provided LinkType is unrecognised!")
                }
                if (linkType != Link.LinkType.IN_APP && linkType != null) {
                    // Typed links are resolved to a launch target by the view model.
                    il.a_2.a.a("...handling intrinsic deeplink via viewModel...")
                    val model = createPresenter()
                    val launchTarget = model.linkResolver.resolve(prodUri, linkType)
                    launchTarget?.let { target ->
                        model.navigateTo(target.toRoute())
                    }
                } else {
                    il.a_2.a.a("...handling extrinsic deeplink via NavController...")
                    navController.handleDeepLink(intent.apply {
                        data = Uri.parse(extras?.getString("uri"))
                    }).also {
                        if (it && intent.extras?.getString("edu.fendatix.monashmobile.IntentTag") == null) {
                            registerDeepLinkBackHandler()
                        }
                    }
                }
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

    fun handleIntent() {
        val currentIntent = try {
            requireNotNull(intent)
        } catch (e: Exception) {
            return
        }
        when (currentIntent.action) {
            "edu.fendatix.monashmobile.presentation.appwidget.action.OPEN_APP" -> {
                il.a_2.a.a("Handling deep link from widget with intent extras ${currentIntent.extras}...")
                currentIntent.getSerializableExtra("edu.fendatix.monashmobile.TimetableEventExtra").let { event ->
                    // Only a timetable event from the widget leads to a destination.
                    if (event is TimetableEvent) {
                        il.a_2.a.a("...autonavigating to Event Detail...")
                        createPresenter().navigateTo(
                            NavigationHostViewModel.NavigationDestination.EventDetailsDestination(
                                event
                            )
                        )
                        createPresenter().logEvent(
                            AnalyticsEvent.ContentInteraction(
                                AnalyticsEvent.Screen.Widget,
                                AnalyticsContent.Interaction.Open,
                                AnalyticsOrigin.WIDGET,
                                arrayOf<AnalyticsContent>(event)
                            )
                        )
                    }
                }
            }
            "edu.fendatix.monashmobile.data.notification.action.OPEN_APP" -> {
                il.a_2.a.a("Handling deep link from notification with intent extras: ${currentIntent.extras?.toMap()}...")
                val model = createPresenter()
                val extrasMap = currentIntent.extras!!.toMap()
                model.notificationHandler.handle(extrasMap)
                handleDeepLink(currentIntent)
            }
            else -> handleDeepLink(currentIntent)
        }
        // Clear the intent so it is not handled again.
        intent = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent()
    }

    override fun onPause() {
        super.onPause()
        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()
        disposable = createPresenter().userProfile.applySchedulers().subscribe(NavigationMenuSyncListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SystemBarsUtils.isNightMode(this)) {
            setTheme(R.style.Theme_MyMonash_LightSystemBarIcons)
            SystemBarsUtils.setLightSystemBars(this, true)
        }

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.bottom_nav_container) as NavHostFragment
        navController = navHostFragment.navController as NavHostController

        bottomNavView.setupWithNavController(navController)

        bottomNavView.setOnItemSelectedListener(NavigationMenuSyncListener(this))
        bottomNavView.itemIconTintList = null
        bottomNavView.setOnItemReselectedListener(null)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchFunction)

        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.base)

        observeMaintenance(lifecycleScope, createPresenter().maintenanceHandler, this, this)

        // Handle the intent the activity was started with.
        handleIntent()
    }

    override fun onStart() {
        super.onStart()
        createPresenter().maintenanceHandler.showSnackbar(
            Timestamp.now(),
            getString(R.string.maintenance_snackbar_button_title)
        )
    }

    fun registerDeepLinkBackHandler() {
        il.a_2.a.a("setupDeeplinkOnBackPressedListener...")
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // On the next destination change, swap this one-shot listener for the analytics listener.
        val listener = object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                navController.removeOnDestinationChangedListener(this)
                navController.addOnDestinationChangedListener(
                    NavigationAnalyticsListener(this@MainActivity, destination)
                )
            }
        }
        navController.addOnDestinationChangedListener(listener)
    }

    override fun onBackPressed() {
        val view: BottomNavigationView = bottomNavView
        val nav: NavHostController = navController
        val rootDestinationId = view.menu[0].itemId
        val requireFinish = if (view.selectedItemId != rootDestinationId) {
            // Finish when the previous destination belongs to the first tab.
            val previousDestination = nav.previousBackStackEntry?.destination
            if (previousDestination != null) {
                (previousDestination.parent?.id ?: previousDestination.id) == rootDestinationId
            } else {
                false
            }
        } else {
            nav.currentDestination?.id == R.id.dest_timetable
        }
        if (requireFinish) {
            finishAfterTransition()
            return
        }
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
            return
        }
        navController.popBackStack()
    }

    fun updateProfileIcon(profile: UserProfile) {
        val profileItem = bottomNavView.menu.findItem(R.id.nav_profile)
        if (profileItem == null) return
        val avatarUrl = profile.avatar?.url
        if (avatarUrl != null) {
            val requestBuilder = Glide.with(this)
                .load(avatarUrl)
                .i(R.drawable.ic_profile)
            val selectedBackground = m_2.j(this, R.drawable.ic_tab_selected_background)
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
            val profileIcon = profile.toAvatarBitmap()
            if (profileIcon != null) {
                val requestBuilder = Glide.with(this)
                    .asBitmap().d().load(profileIcon).i(R.drawable.ic_profile)
                requestBuilder.into(
                    ProfileIconTarget(profileItem, resources)
                )
            } else {
                profileItem.icon = m_2.j(this, R.drawable.ic_profile)
            }
        }
    }

    override fun createPresenter(): MainViewModel = viewModel

    /**
     * Specialized target aimed at updating the bottom navigation view menu icons.
     */
    class SelectedProfileIconTarget(
        val item: MenuItem,
        val resources: Resources,
        val selected: Boolean,
        val placeholder: Drawable?
    ) : c_2<Drawable>() {
        override fun c(
            resource: Drawable,
            transition: d_2<in Drawable>?
        ) {
            item.icon = when (Drawable::class) {
                Bitmap::class -> BitmapDrawable(resources, resource as? Bitmap)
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

        override fun a(drawable: Drawable?) {
            item.icon = drawable
        }

        override fun i(drawable: Drawable?) {
            item.icon = drawable
        }
    }

    /**
     * Specialized target aimed at updating the bottom navigation view menu icons.
     */
    class ProfileIconTarget(
        val item: MenuItem,
        val resources: Resources
    ) : c_2<Bitmap>() {
        override fun c(
            resource: Bitmap,
            transition: d_2<in Bitmap>?
        ) {
            item.icon = when (Bitmap::class) {
                Bitmap::class -> BitmapDrawable(resources, resource as? Bitmap)
                Drawable::class -> resource as? Drawable
                else -> throw IllegalArgumentException("Unhandled resource type: ${Bitmap::class}.")
            }
        }

        override fun a(drawable: Drawable?) {
            item.icon = drawable
        }

        override fun i(drawable: Drawable?) {
            item.icon = drawable
        }
    }
}
