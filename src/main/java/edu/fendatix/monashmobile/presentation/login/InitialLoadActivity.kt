/*
 * Runs the initial loading screen. It inflates the layout by hand, wraps its views in a binding,
 * and gets the navigation controller from the embedded NavHostFragment. It then reflects the view
 * model's loading state and loading text on screen. The view model is subscribed in onResume and
 * unsubscribed in onPause, so it is only subscribed while the activity is in the foreground.
 */
package edu.fendatix.monashmobile.presentation.login

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController as NavigationController
import androidx.navigation.fragment.NavHostFragment
import app.binding.NewsPosterPostBinding
import app.login.InitialLoadViewModel
import app.pronouns2.LoadingObserver
import base.EventObserver
import edu.fendatix.monashmobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneActivity

class InitialLoadActivity : BaseSceneActivity<InitialLoadViewModel>() {
    private val layoutId = R.layout.activity_initial_load

    private val viewModel: InitialLoadViewModel by viewModel()

    override fun createPresenter() = viewModel

    lateinit var binding: NewsPosterPostBinding
    lateinit var navController: NavigationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(layoutId, null) as ViewGroup
        setContentView(root)
        binding = NewsPosterPostBinding(root, root.findViewById(R.id.loading_animation),
            root.findViewById(R.id.empty_nav_container), root.findViewById<TextView>(R.id.wait_message), 0)
        // This lookup only succeeds because setContentView has already attached the layout holding
        // the container, and the cast throws if the container holds any other fragment type.
        navController =
            (supportFragmentManager.findFragmentById(R.id.empty_nav_container) as NavHostFragment).navController as NavigationController
        viewModel.loading.observe(this, LoadingObserver(this, 2))
        // Each emitted value is treated as a string resource id and resolved with getString, so
        // the view model must emit resource ids, not ready-made text.
        viewModel.loadingText.observe(this, EventObserver { resId ->
            (binding.postHeader as TextView).text = getString(resId)
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribe(externalCallback)
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribing here balances the subscribe in onResume, so repeated resume and pause
        // cycles never leave two subscriptions active.
        viewModel.unsubscribe()
    }
}
