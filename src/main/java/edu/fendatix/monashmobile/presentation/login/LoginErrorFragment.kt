/*
 * Shows a login error dialog. It reads a WovenException from the navigation arguments and turns
 * its error code into a LoginErrorDisplaySpec with an icon, title, message and optional call to
 * action. It then binds that spec to the layout. Each call to action is one of four lambda fields
 * that take the error code and transaction UUID: they either ask the presenter to report a bug, or
 * open a configured URL and record an analytics scene. createPresenter always returns the same
 * Koin view model, so the callbacks and the bug-report subscription share one presenter.
 */
package edu.fendatix.monashmobile.presentation.login

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.login.LoginErrorDisplaySpec
import app.login.LoginErrorFragmentArgs
import app.login.LoginErrorHandler
import app.display.StringOrResource
import com.google.android.material.appbar.MaterialToolbar
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.exception.WovenException
import app.binding.AnnouncementItemBinding
import logging.AppLogger
import app.navigation.Route
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseSceneDialogFragment
import presentation.base.subscribePresenter
import presentation.base.viewBinding
import garverix.setupToolbar as setupForDialogCloseButton
import util.resourceUri
import scene.Action
import scene.Scene
import java.util.UUID

class LoginErrorFragment :
    BaseSceneDialogFragment<LoginErrorHandler>(R.layout.fragment_login_error) {

    /**
     * Resolved lazily from Koin and scoped to this fragment; createPresenter returns it, so
     * repeated calls give the same instance.
     */
    private val viewModel by viewModel<LoginErrorHandler>()

    /**
     * Holds the exception passed in the navigation arguments; onViewCreated reads it to choose
     * what the dialog shows.
     */
    private val args by navArgs<LoginErrorFragmentArgs>()

    /**
     * Binds the already inflated view on first access; the !! throws if the view is not the root
     * of a data-binding layout.
     */
    private val binding by viewBinding { view -> DataBindingUtil.bind<AnnouncementItemBinding>(view)!! }

    /**
     * Call to action for the general error spec, used for 4790, 4000 to 4499 except 4001, 5000 to
     * 6999 except 5520 and 6500, and all unmatched codes.
     */
    private val reportBugCallback: (Int, UUID) -> Unit = { code, uuid ->
        createPresenter().reportBug(code, uuid)
    }

    /**
     * Ignores both arguments. If serviceDeskUrl is null, the tap does nothing: no navigation and
     * no analytics.
     */
    private val contactLibraryCallback: (Int, UUID) -> Unit = { _, _ ->
        val presenter = createPresenter()
        presenter.appConfig.serviceDeskUrl?.let { url ->
            presenter.navigateTo(Route.Screen.InternalUrl(url))
            // Analytics are recorded only after navigation has been requested, with the URL as
            // text and an INTERNAL link type to match the internal route.
            presenter.trackAnalytics(
                Scene.ShowText(
                    presenter.viewState,
                    Action.ItemAction.OpenUrl,
                    StringOrResource(url.toString()),
                    Action.Url(url, Link.LinkType.INTERNAL, null)
                )
            )
        }
    }

    /**
     * Forwards the code and transaction id to reportBug, the same as reportBugCallback; only the
     * unauthorised branch (4750 to 4999 except 4790) uses it.
     */
    private val myAccount: (Int, UUID) -> Unit = { errorCode, transactionId ->
        createPresenter().reportBug(errorCode, transactionId)
    }

    /**
     * Used only for code 4001; does nothing when encumbranceCheckUrl is null, otherwise opens it
     * as an external URL.
     */
    private val goToMyAccount: (Int, UUID) -> Unit = { _, _ ->
        val presenter = createPresenter()
        presenter.appConfig.encumbranceCheckUrl?.let { url ->
            presenter.navigateTo(Route.Screen.ExternalUrl(url))
            // The link type is EXTERNAL here, matching the ExternalUrl route used just above.
            presenter.trackAnalytics(
                Scene.ShowText(
                    presenter.viewState,
                    Action.ItemAction.OpenUrl,
                    StringOrResource(url.toString()),
                    Action.Url(url, Link.LinkType.EXTERNAL, null)
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties the layout's bindings to the view's lifecycle rather than the fragment's, so
        // observers stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val presenter = createPresenter()
        val wovenException = args.exception

        // The whole dialog content comes from this one spec; the chosen callback inside it runs
        // when the user taps the call to action.
        binding.setItem(presenter.mapErrorToErrorDisplay(wovenException))

        val toolbar: MaterialToolbar = binding.headerBinding.toolbar
        toolbar.setupForDialogCloseButton()

        // Starts the presenter's bug-report subscription in the fragment's lifecycle scope, after
        // the content is bound.
        lifecycleScope.subscribePresenter(createPresenter().reportBugViewModel, this, this)
    }

    override fun createPresenter(): LoginErrorHandler = viewModel

    /**
     * Unwraps the exception so the mapping receives the throwable and its transaction UUID
     * separately.
     */
    private fun LoginErrorHandler.mapErrorToErrorDisplay(wovenException: WovenException) =
        mapErrorToErrorDisplay(
            wovenException.throwable,
            wovenException.uuid
        )

    /**
     * The presenter's mapErrorCode produces the code. The when branches below are tested in order,
     * so specific codes must stay above the ranges that contain them.
     */
    private fun LoginErrorHandler.mapErrorToErrorDisplay(
        error: Throwable,
        transactionId: UUID
    ): LoginErrorDisplaySpec {
        // Logs the error and its cause before mapping, so the raw failure can be matched to the
        // code that was chosen.
        AppLogger.log("mapErrorToErrorDisplay...error: $error, cause: ${error.cause}")
        val errorCode = mapErrorCode(error)
        // Each error code or code range gets its own icon, texts and call to action.
        return when {
            // Sits inside 4000 to 4499, so it must come before that range. For example, 4001 gets
            // the gate icon and goToMyAccount, while 4002 falls through to the general spec.
            errorCode == 4001 -> {
                val encumbranceIcon = resourceUri(R.drawable.ic_gate, requireActivity().packageName)
                val encumbranceTitle = getString(R.string.error_login_encumbrance_title)
                val encumbranceMessage = getString(R.string.error_login_encumbrance_message)
                val encumbranceCta = getString(R.string.error_login_encumbrance_cta)
                buildError(
                    errorCode,
                    transactionId,
                    encumbranceIcon,
                    encumbranceTitle,
                    encumbranceMessage,
                    true,
                    encumbranceCta,
                    goToMyAccount
                )
            }

            // 4790 lies in the 4750 to 4999 range but is caught first, so it shows the general
            // spec with bug reporting instead of the unauthorised one.
            errorCode == 4790 -> {
                val generalIcon =
                    resourceUri(R.drawable.ic_error_login_data_transfer, requireActivity().packageName)
                val generalTitle = getString(R.string.error_login_general_title)
                val generalMessage = getString(R.string.error_login_general_message)
                val generalCta = getString(R.string.error_login_general_cta)
                buildError(
                    errorCode,
                    transactionId,
                    generalIcon,
                    generalTitle,
                    generalMessage,
                    true,
                    generalCta,
                    reportBugCallback
                )
            }

            // until excludes the upper bound, so this covers 4750 to 4999; 5000 goes on to the
            // later ranges.
            errorCode in 4750 until 5000 -> {
                val unauthorisedIcon =
                    resourceUri(R.drawable.ic_error_login_lock, requireActivity().packageName)
                val unauthorisedTitle =
                    getString(R.string.error_login_unauthorised_title)
                val unauthorisedMessage =
                    getString(R.string.error_login_unauthorised_message)
                val unauthorisedCta = getString(R.string.error_login_unauthorised_cta)
                buildError(
                    errorCode,
                    transactionId,
                    unauthorisedIcon,
                    unauthorisedTitle,
                    unauthorisedMessage,
                    true,
                    unauthorisedCta,
                    myAccount
                )
            }

            // 3502 and 6500 lie outside the 4000s and are listed explicitly. 6500 must be checked
            // before the 5000 to 6999 branch, or it would get the general spec.
            errorCode in 4500 until 4750 || errorCode == 3502
                    || errorCode == 6500 -> {
                val oktaTokenIcon = resourceUri(R.drawable.ic_error_login_lock, requireActivity().packageName)
                val oktaTokenTitle = getString(R.string.error_login_okta_token_title)
                val oktaTokenMessage = getString(R.string.error_login_okta_token_message)
                val oktaTokenCta = getString(R.string.error_login_okta_token_cta)
                buildError(
                    errorCode,
                    transactionId,
                    oktaTokenIcon,
                    oktaTokenTitle,
                    oktaTokenMessage,
                    true,
                    oktaTokenCta,
                    contactLibraryCallback
                )
            }

            // Catches the rest of 4000 to 4499, that is, everything except 4001 and the 4500 and
            // higher ranges matched above.
            errorCode in 4000 until 4500 -> {
                val generalIcon =
                    resourceUri(R.drawable.ic_error_login_data_transfer, requireActivity().packageName)
                val generalTitle = getString(R.string.error_login_general_title)
                val generalMessage = getString(R.string.error_login_general_message)
                val generalCta = getString(R.string.error_login_general_cta)
                buildError(
                    errorCode,
                    transactionId,
                    generalIcon,
                    generalTitle,
                    generalMessage,
                    true,
                    generalCta,
                    reportBugCallback
                )
            }

            // The only branch with no call to action: the flag is false, the text is null and the
            // callback is a no-op. It must precede the 5000 to 6999 range.
            errorCode == 5520 -> {
                val browserIcon = resourceUri(R.drawable.ic_error_login_browser, requireActivity().packageName)
                val browserTitle = getString(R.string.error_login_browser_title)
                val browserMessage = getString(R.string.error_login_browser_message)
                buildError(
                    errorCode,
                    transactionId,
                    browserIcon,
                    browserTitle,
                    browserMessage,
                    false,
                    null
                ) { _, _ -> }
            }

            // Covers 5000 to 6999 apart from 5520 and 6500, which were matched above.
            errorCode in 5000 until 7000 -> {
                val generalIcon =
                    resourceUri(R.drawable.ic_error_login_data_transfer, requireActivity().packageName)
                val generalTitle = getString(R.string.error_login_general_title)
                val generalMessage = getString(R.string.error_login_general_message)
                val generalCta = getString(R.string.error_login_general_cta)
                buildError(
                    errorCode,
                    transactionId,
                    generalIcon,
                    generalTitle,
                    generalMessage,
                    true,
                    generalCta,
                    reportBugCallback
                )
            }

            else -> {
                // Reached by codes below 4000 other than 3502, by 7000 and above, and by negative
                // values; all of them get the general spec with bug reporting.
                val generalIcon =
                    resourceUri(R.drawable.ic_error_login_data_transfer, requireActivity().packageName)
                val generalTitle = getString(R.string.error_login_general_title)
                val generalMessage = getString(R.string.error_login_general_message)
                val generalCta = getString(R.string.error_login_general_cta)
                buildError(
                    errorCode,
                    transactionId,
                    generalIcon,
                    generalTitle,
                    generalMessage,
                    true,
                    generalCta,
                    reportBugCallback
                )
            }
        }
    }
}
