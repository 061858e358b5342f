/*
 * Shows a maintenance screen and leaves it when maintenance ends. onCreate inflates the layout by
 * hand, checks that each required child exists, wraps them in a binding and sets the scroll view
 * as content. Two coroutines then run in lifecycleScope: one passes view-model events to
 * handleEvent while the activity is started, and the other follows the maintenance state holder.
 * For each non-null state it shows the title and message, and when plannedMaintenance is false it
 * restarts the app from SplashActivity and finishes itself.
 */
package edu.fendatix.monashmobile.presentation.maintenance

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import presentation.base.BaseSceneActivity
import edu.fendatix.monashmobile.R
import app.binding.NewsLinkPostBinding
import app.navigation.Route
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import kotlinx.coroutines.launch
import app.ui.listeners.ClickListener
import logging.AppLogger
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.MaintenanceViewModel
import app.maintenance.MaintenanceStateHolder
import java.lang.ref.WeakReference

class MaintenanceActivity : BaseSceneActivity<MaintenanceViewModel>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val viewModelLazy: MaintenanceViewModel by viewModel()
    /**
     * Resolved from Koin on first access, so the holder is only fetched when the state collector
     * starts.
     */
    private val configLazy: MaintenanceStateHolder by lazy { get<MaintenanceStateHolder>() }
    private lateinit var binding: NewsLinkPostBinding

    override fun createPresenter(): MaintenanceViewModel = viewModelLazy

    /**
     * Each read goes through createPresenter, which returns the same lazily created view model
     * every time.
     */
    val presenter get() = createPresenter()

    /** The route of the MonashSafe button. */
    fun config(): Route = Route.Screen.SafetyScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_maintenance, null, false)

        // looks up a required child of the inflated layout, failing on a missing one
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The image is looked up only so that a missing view fails here; its reference is not
        // kept.
        requireChild<ImageView>(R.id.image)
        val message = requireChild<TextView>(R.id.message)
        val monashSafe = requireChild<Button>(R.id.monash_safe)
        val myMonash = requireChild<Button>(R.id.my_monash)
        val title = requireChild<TextView>(R.id.title)
        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        val root = view as ScrollView
        binding = NewsLinkPostBinding(root, message, monashSafe, myMonash, title)
        setContentView(root)

        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts on each start, so
            // events reach handleEvent only while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                createPresenter().events.events.collect {
                    handleEvent(it)
                }
            }
        }

        (binding.postHeader as View).setOnClickListener { createPresenter().openMyMonash() }
        binding.newsLinkPostLinks.setOnClickListener(ClickListener(this, 8))

        // The collector holds the activity only weakly; if it has been collected, get() returns
        // null and no navigation happens.
        val contextRef = WeakReference(this)

        // This collector is not tied to repeatOnLifecycle, so it keeps running from creation until
        // lifecycleScope is cancelled.
        lifecycleScope.launch {
            configLazy.stateFlow.collect {
                AppLogger.log("...collected change in MaintenanceConfig: plannedMaintenance: ${it?.plannedMaintenance}...")
                // A null state is only logged; the texts keep their previous values.
                if (it != null) {
                    with(binding) {
                        (newsLinkPostCategoryTagsList as TextView).text = it.title
                        newsLinkTitle.text = it.message
                        if (!it.plannedMaintenance) {
                            contextRef.get()?.let { activity ->
                                // restart from the splash screen
                                val intent = Intent(activity.applicationContext, SplashActivity::class.java)
                                // If SplashActivity is already in the task, the activities above
                                // it are cleared instead of a second copy being stacked.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                activity.startActivity(intent)
                                // Finishing removes this screen from the back stack, so Back
                                // cannot return to it.
                                activity.finish()
                            }
                        }
                    }
                }
            }
        }
    }

}
