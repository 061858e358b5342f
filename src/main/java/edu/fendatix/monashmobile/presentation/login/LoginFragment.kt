package edu.fendatix.monashmobile.presentation.login

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import badge.BadgeButtonModel
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityState
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.exception.CrashLogUuidWeaver
import presentation.base.BaseSceneFragment
import edu.fendatix.monashmobile.presentation.common.BaseViewModel
import edu.fendatix.monashmobile.presentation.common.collectFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import app.login.ActionToOnboarding
import app.login.LoginViewModel
import app.login.OktaAuthConfig
import app.navigation.DisplayAction
import app.navigation.Route
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import garverix.applyStatusBarStyle
import garverix.awaitWindowInset
import garverix.setLightStatusBars
import garverix.setVisible

class LoginFragment : BaseSceneFragment<LoginViewModel>(R.layout.fragment_login) {
    private val viewModel: LoginViewModel by viewModel()
    private val authManager: OktaAuthConfig by inject()
    private val connectivityHolder: ConnectivityHolder by inject()
    private val binding by viewBinding(BindingFunction)

    private val backPressCallback = object : OnBackPressedCallback(/* enabled = */ false) {
        override fun handleOnBackPressed() {
            authManager.webAuthClient?.cancel()
            this.isEnabled = false
        }
    }

    override fun createPresenter() = viewModel

    override fun handleAction(action: Route) = when (action) {
        is LoginViewModel.OktaErrorRoute -> findNavController().navigate(action.action)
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

    override fun handleDisplayAction(action: DisplayAction) {
        AppLogger.d("handleDisplayAction...action: $action")
        when (action) {
            is LoginViewModel.OktaError -> {
                (requireActivity().application as CrashLogUuidWeaver).onUuidReceived(action.exception.uuid)
                AppLogger.e(throwable = action.exception.cause, message = "Okta error")
                createPresenter().navigateTo(LoginViewModel.OktaErrorRoute(action.exception))
            }
            else -> super.handleDisplayAction(action)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        AppLogger.d("onDestroy...$this")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val events = createPresenter()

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

        binding.footerBar.bind(
            model = BadgeButtonModel(
                iconResId = R.drawable.ic_monash_safe_white,
                text = R.string.monash_safe_label,
                loading = { createPresenter().monashSafeButtonViewModel.bind(currentScene()) }
            )
        )

        binding.filterBar.bind(
            model = BadgeButtonModel(
                iconResId = R.drawable.ic_mail_wireframe,
                text = R.string.contact_us,
                loading = {
                    with(createPresenter()) {
                        reportBugViewModel.sendFeedback(flowState, StringOrResource(it))
                    }
                }
            )
        )

        events.loading.observe(viewLifecycleOwner) { inProgress ->
            AppLogger.d("...observed change in inProgress: $inProgress $this")
            if (this.lifecycle.currentState.isAtLeast(state = Lifecycle.State.RESUMED)) {
                binding.loadingOverlay.setVisible(inProgress)
                binding.mainPanel.setVisible(!inProgress)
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

        events.shouldClearSession = MutableLiveData<Boolean>().apply {
            observe(viewLifecycleOwner) { value ->
                AppLogger.d("...observed change in shouldClearSession: $value ${this@LoginFragment}")
                when {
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

        binding.buttonRow.clipToOutline = true

        binding.countView.setOnClickListener {
            connectivityHolder.checkConnectivity()
        }

        binding.messageView.setOnClickListener {
            createPresenter().reconfigureWebAuthClient()
        }

        binding.retryButton.setOnClickListener {
            createPresenter().loginViaOktaNetwork()
        }

        binding.titleView.text = createPresenter().appVersion.toText(requireContext())

        viewLifecycleOwner.lifecycleScope.launch {
            awaitWindowInset(requireActivity(), binding.loginMonashLogo)?.let { topInset ->
                binding.loginMonashLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    setMargins(leftMargin, topInset, rightMargin, bottomMargin)
                }
                binding.loginMonashLogo.requestLayout()
            }
        }

        lifecycleScope.launch {
            connectivityHolder.stateFlow.collectLatest { value ->
                AppLogger.d("...collected emission from connectivityStateFlowHolder, status: $value")
                when (value) {
                    ConnectivityState.values()[1] -> createPresenter().hideLoading()
                }
            }
        }

        // give the activity the OnBackPressedCallback, and control its behaviour through that
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }
}
