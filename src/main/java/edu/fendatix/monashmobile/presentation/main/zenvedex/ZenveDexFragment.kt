/*
 * Drives a screen whose switch connects or disconnects the user's Google Calendar. Turning the
 * switch on starts Google Sign-In for the calendar scope and a server auth code. The result comes
 * back through an activity-result launcher: on success it hands the code and email to
 * ZenveDexViewModel, and on failure it becomes a scene and a message. Turning the switch off asks
 * for confirmation before revoking. The fragment and view model share isBusy, which disables the
 * root view, and isLoading, which the switch listener compares against so it can ignore changes
 * that match the sync state.
 */
package edu.fendatix.monashmobile.presentation.main.zenvedex

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import presentation.base.BaseSceneFragment
import presentation.base.DisplayAction
import presentation.base.ToolbarAction
import presentation.base.viewBinding
import analytics.internal.DisplayFormatHelper
import analytics.internal.DisplayFormatHelper.loadingFailedDisplay as createEmptyErrorDisplay
import app.binding.SwitchCardLayoutBinding as FragmentZenveDexBinding
import scene.Action.ItemAction
import scene.Scene
import zenvedex.ZenveDexViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.material.appbar.MaterialToolbar
import presentation.common.model.ButtonAction
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.Resource
import timber.log.Timber
import app.navigation.DisplayAction as UiAction

class ZenveDexFragment :
    BaseSceneFragment<ZenveDexViewModel>(R.layout.fragment_google_calendar_sync) {

    val viewModel: ZenveDexViewModel by viewModel()

    /**
     * Koin supplies the view model, and the base class receives that same instance as its
     * presenter.
     */
    override fun createPresenter() = viewModel

    private val binding by viewBinding(FragmentZenveDexBinding::bind)

    // The server client id is the app's web client (google-services' default_web_client_id).
    private val signInOptions by lazy {
        GoogleSignInOptions.Builder()
        .requestScopes(
            Scope("https://www.googleapis.com/auth/calendar")
        ).requestServerAuthCode(
            getString(R.string.default_web_client_id),
            false
        ).build()
    }

    /**
     * Registering in a property initializer meets the rule that launchers are registered before
     * the fragment starts, since calling registerForActivityResult later throws.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->

            val task =
                GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)

            try {
                // getResult throws ApiException when sign-in fails. The catch below takes any
                // Exception, so handleSignInError sees both ApiException and other failures.
                val account = task.getResult(ApiException::class.java)

                // A null account or a missing auth code becomes an empty string, while the email
                // stays nullable.
                val serverAuthCode = account?.serverAuthCode.orEmpty()
                viewModel.startSyncingUserCalendar(serverAuthCode, account?.email)

                // isBusy is cleared as soon as startSyncingUserCalendar returns, which re-enables
                // the root view.
                viewModel.isBusy.value = false

            } catch (e: Exception) {
                handleSignInError(e)
            }
        }

    /**
     * A NavigateBackEvent revokes Google access first. disconnectGoogleCalendar runs on both
     * success and failure, so the local disconnect happens even when revoking fails. Every other
     * action goes to the base class.
     */
    override fun handleAction(action: UiAction) {
        if (action is ZenveDexViewModel.NavigateBackEvent) {
            viewModel.isBusy.value = true
            // Disconnect from Google Account
            GoogleSignIn.getClient(requireActivity(), signInOptions).revokeAccess()
                .addOnSuccessListener {
                    viewModel.disconnectGoogleCalendar()
                }
                .addOnFailureListener {
                    viewModel.disconnectGoogleCalendar()
                }
        } else {
            super.handleAction(action)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.display(ToolbarAction.SetToolbarAction())
        // Refresh data when the page is started or became visible.
        lifecycleScope.launch {
            // resultShim is put into progress before the check, so each return to the screen shows
            // loading until checkAuthorisationValidity updates it.
            viewModel.resultShim.update(Resource.ProgressState())
            viewModel.checkAuthorisationValidity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // The error display's retry calls checkAuthorisationValidity again, just like onStart.
        viewModel.resultShim.emptyErrorDisplay =
            createEmptyErrorDisplay(requireContext(), viewModel::checkAuthorisationValidity)
        binding.loading = viewModel.resultShim
        binding.viewModel = viewModel
        binding.secondaryCard.setOnClickListener {
            viewModel.navigateTo(ZenveDexViewModel.Destination.GoogleCalendarIntro())
        }

        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed even
        // if the fragment remains.
        viewModel.isBusy.observe(viewLifecycleOwner) {
            binding.root.isEnabled = !it
        }

        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            // The binding shows the sync state on the switch: only a change from it is the user's
            if (isChecked == viewModel.isLoading.value) return@setOnCheckedChangeListener
            // Example: isLoading is false and the user turns the switch on. isChecked is true,
            // which differs from isLoading, so sign-in launches. When the binding later sets the
            // switch to true with isLoading true, the check above returns early.
            if (isChecked) {
                launchSignIn()
            } else {
                confirmRevoke()
            }
        }

        binding.toggle.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // On key down, Enter or gamepad A flips the switch, which goes through the
                // checked-change listener above. Returning true consumes the event; key-up and
                // other keys return false.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                    binding.toggle.isChecked = !binding.toggle.isChecked
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }

        // The cast throws ClassCastException unless the included toolbar is a MaterialToolbar.
        val toolbar: Toolbar = binding.includedBinding.toolbar as MaterialToolbar
        setupToolbar(toolbar)
        toolbar.title = getString(R.string.google_calendar_sync_toolbar_title)
    }

    private fun launchSignIn() {
        // The client uses the same signInOptions as the revoke path, and its intent's result
        // arrives in resultLauncher.
        val client = GoogleSignIn.getClient(requireActivity(), signInOptions)
        resultLauncher.launch(client.signInIntent)
    }

    /**
     * Every failure is logged. NETWORK_ERROR only sets a failure scene with a fixed text and shows
     * no message. SIGN_IN_CANCELLED sets a text scene carrying CancelCalendarSyncAuthorisation and
     * no text. SIGN_IN_FAILED and all other errors both show a message and set a failure scene
     * with the same string.
     */
    private fun handleSignInError(e: Exception) {
        val vm = viewModel

        // String which is shown if the user selects wrong account
        val wrongAccountMessage =
            getString(R.string.google_calendar_sync_error_wrong_account_message)
        // General error text
        val errorMessage =
            getString(R.string.google_calendar_sync_error_generic_message)

        Timber.e(e, "Authorisation failed.")

        if (e is ApiException) {
            when (e.statusCode) {
                GoogleSignInStatusCodes.NETWORK_ERROR -> {
                    vm.updateScene(
                        Scene.Failure(
                            vm.viewState,
                            // TODO: Translation is required
                            StringOrResource("No internet connection")
                        )
                    )
                }
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                    // Sign in cancelled by the user
                    vm.updateScene(
                        Scene.ShowText(
                            vm.viewState,
                            ItemAction.CancelCalendarSyncAuthorisation,
                            StringOrResource.EMPTY
                        )
                    )
                }
                GoogleSignInStatusCodes.SIGN_IN_FAILED -> {
                    vm.display(DisplayAction.ShowMessageAction(wrongAccountMessage))
                    vm.updateScene(
                        Scene.Failure(
                            vm.viewState,
                            StringOrResource(wrongAccountMessage)
                        )
                    )
                }
                else -> {
                    // Any other reason
                    vm.display(DisplayAction.ShowMessageAction(errorMessage))
                    vm.updateScene(
                        Scene.Failure(
                            vm.viewState,
                            StringOrResource(errorMessage)
                        )
                    )
                }
            }
        } else {
            // Any other reason
            vm.display(DisplayAction.ShowMessageAction(errorMessage))
            vm.updateScene(
                Scene.Failure(
                    vm.viewState,
                    StringOrResource(errorMessage)
                )
            )
        }

        // Every path ends here, clearing both flags so the screen is enabled again after any
        // failure.
        vm.isLoading.value = false
        vm.isBusy.value = false
    }

    /**
     * Shows an alert with revoke and cancel buttons. Only the revoke button changes the sync;
     * cancel and dismiss only reset the switch.
     */
    private fun confirmRevoke() {
        val vm = viewModel

        viewModel.display(
            DisplayAction.ShowAlertAction(
                message = getString(R.string.google_calendar_sync_revoke_access_popup_message),
                title = getString(R.string.google_calendar_sync_revoke_access_popup_title),
                positiveAction = ButtonAction(
                    getString(R.string.google_calendar_sync_revoke_access_popup_revoke_button_label)
                ) {
                    // Revoke the permission/access
                    vm.isBusy.value = true

                    // The StopCalendarSync scene is set before revoking starts, while isBusy keeps
                    // the screen disabled.
                    vm.updateScene(
                        Scene.ShowText(
                            vm.viewState,
                            ItemAction.StopCalendarSync,
                            StringOrResource.EMPTY
                        )
                    )

                    // viewModelScope, unlike lifecycleScope, keeps revokeAuthorisation running if
                    // the fragment is destroyed during the call.
                    vm.viewModelScope.launch {
                        vm.revokeAuthorisation()
                    }
                },
                negativeAction = ButtonAction(
                    getString(R.string.google_calendar_sync_revoke_access_cancel_button_label)
                ) {
                    // Setting the switch back on fires the checked-change listener again. If
                    // isLoading is true, the values match and the listener returns without
                    // launching sign-in.
                    binding.toggle.isChecked = true
                },
                onDismissListener = DialogInterface.OnDismissListener {
                    // Keep the switch on
                    binding.toggle.isChecked = vm.isLoading.value == true
                }
            )
        )
    }
}
