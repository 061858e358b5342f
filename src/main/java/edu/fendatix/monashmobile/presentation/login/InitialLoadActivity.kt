package edu.fendatix.monashmobile.presentation.login

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.binding.NewsPosterPostBinding
import app.login.InitialLoadViewModel
import app.pronouns2.LoadingObserver
import edu.fendatix.monashmobile.R
import navigation.NavigationController
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneActivity
import presentation.base.FunctionObserver

class InitialLoadActivity : BaseSceneActivity<InitialLoadViewModel>() {
    private val layoutId = R.layout.activity_initial_load

    override val viewModel: InitialLoadViewModel by viewModel()

    lateinit var binding: NewsPosterPostBinding
    lateinit var navController: NavigationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        binding = NewsPosterPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController =
            (supportFragmentManager.findFragmentById(R.id.empty_nav_container) as NavHostFragment).navController as NavigationController
        viewModel.loadingState.observe(this, LoadingObserver(this, 2))
        viewModel.waitMessage.observe(this, FunctionObserver { resId ->
            (binding.postHeader as TextView).text = getString(resId)
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribe(externalCallback)
    }

    override fun onPause() {
        super.onPause()
        viewModel.unsubscribe()
    }
}
