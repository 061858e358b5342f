/*
 * Runs the login screen with a LoginViewModel as its presenter: it routes the presenter's
 * navigation and display actions and, once the view exists, wires the binding's controls to
 * presenter calls. The presenter's loading LiveData switches between a loading layout and the
 * scrolling content. The same signal turns on a back-press callback that cancels the running web
 * sign-in. On every view creation a fresh shouldClearSession LiveData is installed, and when it
 * becomes true a newly created web auth client signs the user out. Connectivity states are
 * collected for as long as the fragment lives, and one of them hides the loading state.
 */
package edu.fendatix.monashmobile.presentation.login

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import badge.BadgeButtonModel
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityState
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.exception.CrashLogUuidWeaver
import presentation.base.BaseSceneFragment
import presentation.base.BaseViewModel
import edu.fendatix.monashmobile.presentation.common.collectFlow
import presentation.base.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import app.login.ActionToOnboarding
import app.login.LoginExceptionHandler
import app.login.LoginSignInCoroutine
import app.login.LoginViewModel
import app.login.OktaAuthConfig
import app.navigation.DisplayAction
import app.navigation.Route
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners.ClickListener
import garverix.applyStatusBarStyle
import garverix.awaitWindowInset
import garverix.label
import garverix.setLightStatusBars
import garverix.setVisible
import util.formatVersion

class LoginFragment : BaseSceneFragment<LoginViewModel>(R.layout.fragment_login) {
    private val viewModel: LoginViewModel by viewModel()
    val authManager: OktaAuthConfig by inject()
    private val connectivityHolder: ConnectivityHolder by inject()
    /**
     * Uses BindingFunction, which throws a null-pointer error if the view has no data binding
     * behind it.
     */
    private val binding by viewBinding(BindingFunction)

    /**
     * Starts disabled and is switched on only while loading is shown, so a back press then cancels
     * the web auth flow rather than leaving the screen. It also disables itself after one use.
     */
    private val backPressCallback = object : OnBackPressedCallback(/* enabled = */ false) {
        override fun handleOnBackPressed() {
            authManager.webAuthClient?.cancel()
            this.isEnabled = false
        }
    }

    override fun createPresenter() = viewModel

    /**
     * Gives outside callers the same view model that createPresenter returns.
     */
    val presenter get() = createPresenter()

    /**
     * Each screen route navigates and then finishes the hosting activity, so login is not left
     * behind it. The error route only navigates, and any other route goes to the base class.
     */
    override fun handleAction(action: Route) = when (action) {
        is LoginViewModel.ErrorNavigationEvent -> findNavController().navigate(action.navigation)
        is Route.Screen.OnBoardingScreen -> {
            findNavController().navigate(
                ActionToOnboarding(action.givenName)
            )
            requireActivity().finish()
        }
        is Route.Screen.InitialLoadScreen -> {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_initial_load))
            requireActivity().finish()
        }
        is Route.Screen.MainScreen -> {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_main))
            requireActivity().finish()
        }
        else -> super.handleAction(action)
    }

    override fun handleAction(action: DisplayAction) {
        AppLogger.d("handleDisplayAction...action: $action")
        // For a woven exception, the application records its UUID, and the cast fails unless the
        // application implements CrashLogUuidWeaver. The cause is then logged, and the presenter
        // is asked for the error navigation, which comes back through the Route handler above.
        when (action) {
            is LoginViewModel.InitiateWovenException -> {
                (requireActivity().application as CrashLogUuidWeaver).onUuidReceived(action.wovenException.uuid)
                AppLogger.e(throwable = action.wovenException.cause, message = "Okta error")
                createPresenter().navigateTo(LoginViewModel.ErrorNavigationEvent(action.wovenException))
            }
            else -> super.handleAction(action)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        AppLogger.d("onDestroy...$this")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val events = createPresenter()

        // Each nested view model is collected with this fragment as the block and is tied to the
        // view lifecycle, so collection ends with the view.
        viewLifecycleOwner.lifecycleScope.collectFlow(
            stateFlow = events.monashSafeButtonViewModel,
            lifecycleOwner = viewLifecycleOwner,
            block = this
        )

        viewLifecycleOwner.lifecycleScope.collectFlow(
            stateFlow = events.reportBugViewModel,
            lifecycleOwner = viewLifecycleOwner,
            block = this
        )

        viewLifecycleOwner.lifecycleScope.collectFlow(
            stateFlow = events.termsViewModel as BaseViewModel,
            lifecycleOwner = viewLifecycleOwner,
            block = this
        )

        // A click on the footer button binds the current screen state into the safe-button view
        // model.
        binding.footerBar.setViewModel(
            BadgeButtonModel(
                R.drawable.ic_monash_safe_white,
                R.string.monash_safe_label
            ) { createPresenter().monashSafeButtonViewModel.bind(getScreenState()) }
        )

        binding.filterBar.setViewModel(
            BadgeButtonModel(
                R.drawable.ic_mail_wireframe,
                R.string.contact_us
            ) {
                // The lambda argument is wrapped in StringOrResource and sent together with the
                // presenter's current view state.
                with(createPresenter()) {
                    reportBugViewModel.sendFeedback(viewState, StringOrResource(it))
                }
            }
        )

        events.loading.observe(viewLifecycleOwner) { inProgress ->
            AppLogger.d("...observed change in inProgress: $inProgress $this")
            // Emissions that arrive before the fragment is resumed change nothing, so the
            // visibility, status bar and callback keep their last applied state.
            if (this.lifecycle.currentState.isAtLeast(state = Lifecycle.State.RESUMED)) {
                binding.emptyLayout.setVisible(inProgress)
                binding.scrollView.setVisible(!inProgress)
                // While loading, the content is hidden, the status bar gets the dark style and
                // back presses cancel sign-in; when loading ends, each of these is reversed.
                when {
                    inProgress -> {
                        applyStatusBarStyle(requireActivity(), dark = true)

                        backPressCallback.isEnabled = true
                    }
                    !inProgress -> {
                        setLightStatusBars(requireActivity(), lightStatusBars = true)

                        backPressCallback.isEnabled = false
                    }
                }
            }
        }

        // Replaces the presenter's field with a new LiveData each time the view is created, and
        // its observer lasts only as long as this view.
        events.shouldClearSession = MutableLiveData<Boolean>().apply {
            observe(viewLifecycleOwner) { value ->
                AppLogger.d("...observed change in shouldClearSession: $value ${this@LoginFragment}")
                when {
                    // A new client is created and stored in authManager before signing out, so the
                    // Okta sign-out and session clear that follow act on that same client.
                    value == true -> authManager.run {
                        createClient(requireActivity()).apply {
                            webAuthClient = this
                        }.signOut(requireActivity(), SessionRequestCallback())
                        webAuthClient?.signOutOfOkta(requireActivity())
                        webAuthClient?.sessionClient?.clear()
                    }
                }
            }
        }

        // Clips the row's content to the row's outline shape.
        binding.buttonRow.clipToOutline = true

        binding.countView.setOnClickListener {
            createPresenter().openPrimaryLink(it.label)
        }

        binding.messageView.setOnClickListener(ClickListener(this, 3))

        binding.retryButton.setOnClickListener {
            // Sign-in runs in the fragment's scope rather than the view's, and
            // LoginExceptionHandler receives any failure thrown by LoginSignInCoroutine.
            lifecycleScope.launch(LoginExceptionHandler(lifecycleScope, this)) {
                LoginSignInCoroutine(this, this@LoginFragment)
            }
        }

        binding.titleView.text = formatVersion(createPresenter().appVersion, requireContext())

        // Once the window inset is known, it becomes the icon's top margin and the other margins
        // stay as they were; a null inset leaves the layout untouched.
        viewLifecycleOwner.lifecycleScope.launch {
            requireActivity().awaitWindowInset(binding.iconView)?.let { topInset ->
                binding.iconView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    setMargins(leftMargin, topInset, rightMargin, bottomMargin)
                }
                binding.iconView.requestLayout()
            }
        }

        // Collects in the fragment's scope, so it continues across view recreation. collectLatest
        // drops unfinished handling when a new state arrives, and only the state at index one
        // hides loading.
        lifecycleScope.launch {
            connectivityHolder.stateFlow.collectLatest { value ->
                AppLogger.d("...collected emission from connectivityStateFlowHolder, status: $value")
                when (value) {
                    ConnectivityState.values()[1] -> createPresenter().hideLoading()
                    else -> Unit
                }
            }
        }

        // give the activity the OnBackPressedCallback, and control its behaviour through that
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }
}
