/*
 * Drives the mPass top-up screen: it keeps the typed amount prefixed with a currency symbol,
 * derives submit enablement, the delayed range error and the balance after top-up, and runs the
 * Braintree payment. onNonceReceived supplies the payment method and device data, and a token
 * fetch or doTopUpTransaction supplies the reference id. doTopUpTransaction creates the
 * transaction and, for status ordinal 0, monitorTransactionStatus waits on the transaction flow
 * until the id leaves PENDING or times out. Many state changes end in updateTopUpAmountValidity,
 * and clearPaymentSelection resets the selection through it.
 */
package app.mpass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.internal.DisplayFormatHelper
import app.callback.Callback
import app.display.StringOrResource
import app.exception.NetworkConnectionException
import app.navigation.Route
import app.user.UserSessionManager
import barcode.BarcodeFormatter
import profile.UserDetails
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.UserCanceledException
import com.braintreepayments.api.DropInResult
import coroutines.BigDecimalFormatter
import state.liveValueOf
import logging.AppLogger
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.domain.mpass.MPassTransactionStatus as PaymentStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payment.MPassTopUpDataSource
import presentation.base.DisplayAction
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import scene.Action
import scene.Scene

class TopUpMPassViewModel2(
    val currencyFormatter: BigDecimalFormatter,
    val barcodeFormatter: BarcodeFormatter,
    val user: UserSessionManager,
    val taldaNorRepository: MPassTopUpDataSource,
    val tokenFetchResultShim: ResultShimViewModel<Boolean>,
    val appConfig: Callback
) : ScreenViewModel() {

    /**
     * Must be assigned before amountDisplay is observed or getAmount, setAmountText or
     * updateTopUpAmountValidity run, because each reads it and an unset lateinit throws.
     */
    lateinit var  defaultCurrencySymbol: String
    /**
     * Holds the pending delayed range check so each validity update cancels the previous one; only
     * the last update within 500 ms sets isAmountValid.
     */
    var validityJob: Job? = null

    val paymentConfig = Scene.ScreenState.TaldaNor
    var deviceData: String? = null
    /**
     * Reused by TokenFetchCoroutine; onPaymentMethodError clears it when Braintree rejects the
     * authorization, forcing a new fetch.
     */
    var cachedToken: String? = null
    @JvmField
    val amountInput = MutableLiveData("")
    @JvmField
    val amountDisplay: LiveData<String> =
        MediatorLiveData<String>().apply {
            // Normalises by writing back to amountInput: with symbol "$", "12" becomes "$12" and a
            // lone "$" becomes empty; each write re-enters this observer, which then finds the
            // text already normalised.
            addSource(amountInput) {
                val currencySymbol = defaultCurrencySymbol
                if (it.isNotEmpty() && !it.startsWith(currencySymbol)) {
                    amountInput.value = "$currencySymbol$it"
                } else if (it == currencySymbol) {
                    amountInput.value = ""
                }
                updateTopUpAmountValidity()
                // Shows the parsed number formatted, so empty input displays the formatted 0.
                value = currencyFormatter.format(getAmount().toBigDecimal())
            }
        }

    /**
     * True only when the delayed check finds a non-empty amount outside 5 to 500, so it signals
     * the range error.
     */
    val isAmountValid = liveValueOf(false)
    @JvmField
    val amountEditable = liveValueOf(true)
    @JvmField
    val feeInfo = liveValueOf(UserDetails.EMPTY)
    val isSubmitEnabled = liveValueOf(false)
    @JvmField
    val totalAmountText = liveValueOf("")
    @JvmField
    val selectedPaymentMethod = liveValueOf<DropInResult?>(null)
    /**
     * Cleared by clearPaymentSelection, so the next payment gets a new reference id.
     */
    var transactionReferenceId = liveValueOf<String?>(null)
    val transactionStatus = liveValueOf<PaymentStatus?>(null)
    val paymentStatus = liveValueOf<PaymentStatus?>(null)

    init {
        // Without a profile, feeInfo keeps UserDetails.EMPTY.
        user.profile?.let {
            feeInfo.value = DisplayFormatHelper.toUserDetails(
                profile = it,
                currencyFormatter = currencyFormatter,
                barcodeFormatter = barcodeFormatter
            )
        }
    }

    override val viewState: Scene.ScreenState
        get() = paymentConfig

    fun doTopUpTransaction() {
        // Submit stays off until some path calls updateTopUpAmountValidity again; the
        // navigate-away branches never do.
        isSubmitEnabled.value = false
        paymentStatus.value = PaymentStatus.PENDING //initial status is pending
        trackAnalytics(Scene.ShowText(paymentConfig, Action.ItemAction.PayPressed, StringOrResource.EMPTY))
        viewModelScope.launch {
            try {
                // Each missing precondition raises IllegalStateException through error(), handled
                // below without clearing the selection.
                val paymentMethod = selectedPaymentMethod.value
                    ?: error("Attempting to pay when payment method not selected.")
                val nonce = paymentMethod.paymentMethodNonce?.string ?: error("Attempting to pay when nonce is null.")
                val deviceData = deviceData ?: error("Attempting to pay when device data is null.")
                // Without an id from an earlier token fetch, a token is fetched only for its
                // transactionReferenceId, stored for monitorTransactionStatus.
                val refId = transactionReferenceId.value ?: taldaNorRepository.fetchBraintreeToken().transactionReferenceId.also {
                    transactionReferenceId.value = it
                }

                val createResponse = taldaNorRepository.doTopUpTransaction(
                    transactionReferenceId = refId,
                    paymentMethodNonce = nonce,
                    amount = getAmount(),
                    deviceData = deviceData
                )
                // status ordinal 0 keeps the transaction running, ordinals 1 and 2 end it, others change nothing
                when(createResponse.status.ordinal) {
                    0 -> {
                        updateTopUpAmountValidity()
                        // Monitoring runs in a separate coroutine and reads
                        // transactionReferenceId, so the id must still be set when it starts.
                        viewModelScope.launch {
                            this@TopUpMPassViewModel2.monitorTransactionStatus(this@TopUpMPassViewModel2)
                        }
                        transactionStatus.value = null
                    }
                    // A final status at creation clears paymentStatus and the selection and
                    // exposes the status through transactionStatus.
                    1, 2 -> {
                        paymentStatus.value = null
                        clearPaymentSelection(this@TopUpMPassViewModel2)
                        transactionStatus.value = createResponse.status

                    }
                }
            } catch (e: Throwable) {
                // TimeoutCancellationException is a CancellationException, so it must be matched
                // before the rethrow branch, which keeps ordinary coroutine cancellation
                // propagating.
                when (e) {
                    is TimeoutCancellationException -> {
                        AppLogger.instance.error(e, "Transaction failed.")
                        navigateTo(ConfigProvider)

                    }

                    is CancellationException -> {
                        throw e
                    }

                    is IllegalStateException, is NullPointerException -> {
                        // Do not clear payment method for invalid state (nonce, device data, payment method)
                        //non-cancellation errors
                        paymentStatus.value = null
                        // The selection is kept, so the user can retry after the validity update
                        // re-enables submit.
                        AppLogger.instance.error(e, "Failed to start transaction.")
                        updateTopUpAmountValidity()
                        handleError(e)
                    }

                    is NetworkConnectionException -> {
                        handleError(e)
                        paymentStatus.value = null
                        updateTopUpAmountValidity()
                    }

                    else -> {
                        // paymentStatus is left at PENDING here, and the screen leaves through the
                        // undefined-outcome route.
                        AppLogger.instance.error(e, "Transaction failed.")
                        navigateTo(ConfigProvider)
                    }
                }
            }
        }
    }

    fun getAmount(): Double {
        val text = amountInput.value
            ?.replace(Regex("""${Regex.escape(defaultCurrencySymbol)}|\.$"""), "")
        return text?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
    }

    /**
     * User cancellation is only tracked as a retry; Braintree and other errors are logged, shown
     * with the given text and title, and tracked as a cancel.
     */
    fun onPaymentMethodError(error: Exception, text: String?, title: String?) {
        when (error) {
            is UserCanceledException, is CancellationException -> trackAnalytics(
                Scene.ShowText(paymentConfig, Action.ItemAction.PickPaymentMethod, StringOrResource.EMPTY, Action.LoadAction.LoadRetry)
            )

            is BraintreeException -> {
                AppLogger.instance.error(error, "Failed to get payment method.")
                // This message marks the cached token as rejected, so dropping it makes the next
                // TokenFetchCoroutine run fetch a new one.
                if (error.message?.contains("Authorization provided is invalid") == true) {
                    // Expire cached token.
                    cachedToken = null
                }
                display(DisplayAction.ShowAlertAction(message = text.orEmpty(), title = title))
                trackAnalytics(Scene.ShowText(paymentConfig, Action.ItemAction.PickPaymentMethod, StringOrResource.EMPTY, Action.LoadAction.LoadCancel))
            }

            else -> {
                AppLogger.instance.error(error, "Failed to get payment method.")
                display(DisplayAction.ShowAlertAction(message = text.orEmpty(), title = title))
                trackAnalytics(Scene.ShowText(paymentConfig, Action.ItemAction.PickPaymentMethod, StringOrResource.EMPTY, Action.LoadAction.LoadCancel))
            }
        }
    }

    fun onNonceReceived(result: DropInResult, deviceData: String) {
        AppLogger.instance.debug("Successfully retrieved payment nonce.")
        selectedPaymentMethod.value = result
        // Stores the device data argument; result.deviceData is only logged.
        this@TopUpMPassViewModel2.deviceData = deviceData
        AppLogger.instance.debug("Device data: ${result.deviceData}")
        updateTopUpAmountValidity()
        trackAnalytics(Scene.ShowText(paymentConfig, Action.ItemAction.PickPaymentMethod, StringOrResource.EMPTY, Action.LoadAction.LoadPage))
    }

    /**
     * A given value is written first; if the resulting amount is in range it is rewritten with two
     * decimals and editing locks. Null with input "$7" gives 7.0, rewritten "$7.00" and locked;
     * 600.0 is written but stays editable.
     */
    fun onAmountChanged(newValue: Double?) {
        val fNewValue = newValue ?: getAmount()

        newValue?.let {
            setAmountText(it)
        }
        // if it is a valid number.
        if (isAmountInRange()) {
            setAmountText(fNewValue)
            amountEditable.value = false
        }
        updateTopUpAmountValidity()
    }

    fun isAmountInRange(): Boolean {
        val value = getAmount()
        // Both bounds are inclusive, so 5.00 and 500.00 pass.
        return value in 5.0..500.0
    }

    fun updateTopUpAmountValidity() {
        isSubmitEnabled.value = isAmountInRange()
                && selectedPaymentMethod.value != null

        totalAmountText.value = if (isAmountInRange()) {
            // Total is balance plus amount, e.g. balance 10.00 and amount 20.0 format as 30.00; a
            // null balanceValue leaves it empty.
            feeInfo.value.balanceValue?.add(getAmount().toBigDecimal())?.let { currencyFormatter.format(it) }.orEmpty()
        } else {
            ""
        }

        validityJob?.cancel()
        validityJob = viewModelScope.launch {
            // wait before showing the range error.
            delay(500)
            isAmountValid.value =
                !amountInput.value.isNullOrEmpty() && !isAmountInRange()
        }
    }


    fun setAmountText(value: Double) {
        val currencySymbol = defaultCurrencySymbol
        val text = String.format(Locale.US, "%.2f", value)
        amountInput.value = "$currencySymbol$text"
    }

    object ConfigProvider : Route.DestinationProvider {
        /**
         * Target for the timeout and unexpected-error paths: back to mPass with success false and
         * undefinedError true.
         */
        val defaultConfig = ActionBackToMPass(success = false, undefinedError = true)

        override val navigator: NavDirections
            get() = defaultConfig
    }

    /**
     * Waits for the deposit of the accepted payment to settle; if it stays pending past the timeout the user is sent
     * back to the card with the undefined-outcome notice.
     */
    suspend fun monitorTransactionStatus(viewModel: TopUpMPassViewModel2) {
        // Without a reference id there is nothing to match, so monitoring is skipped.
        val referenceId = viewModel.transactionReferenceId.value ?: return
        try {
            withTimeout(TRANSACTION_STATUS_TIMEOUT_MILLIS) {
                // Suspends until an emitted list holds this id with a non-PENDING status; the
                // matched list itself is unused.
                viewModel.taldaNorRepository.getTransactions().first { transactions ->
                    transactions.any { it.transactionId == referenceId && it.status != PaymentStatus.PENDING }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // Only the timeout is caught here; other exceptions leave the launched coroutine.
            AppLogger.instance.error(e, "Transaction status unknown.")
            viewModel.navigateTo(ConfigProvider)
        }
    }

    companion object {
        /**
         * Sixty seconds for the deposit to leave PENDING.
         */
        const val TRANSACTION_STATUS_TIMEOUT_MILLIS = 60_000L

        /**
         * Dropping the id makes the next doTopUpTransaction fetch a new one, and the validity
         * update disables submit because no method remains selected.
         */
        fun clearPaymentSelection(viewModel: TopUpMPassViewModel2) {
            viewModel.transactionReferenceId.value = null
            viewModel.selectedPaymentMethod.value = null
            viewModel.updateTopUpAmountValidity()
        }
    }
}
