package app.mpass

import androidx.lifecycle.b1_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.j0_2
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
import com.braintreepayments.api.i2_2
import coroutines.BigDecimalFormatter
import state.liveValueOf
import logging.AppLogger
import navigation.NavigationAction
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import topup.MPassTopUpRepository
import topup.PaymentStatus
import presentation.base.DisplayAction
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import scene.Action
import scene.Scene

class TopUpMPassViewModel(
    val currencyFormatter: BigDecimalFormatter,
    val barcodeFormatter: BarcodeFormatter,
    val user: UserSessionManager,
    val taldaNorRepository: MPassTopUpRepository,
    val tokenFetchResultShim: ResultShimViewModel<Boolean>,
    val appConfig: Callback
) : ScreenViewModel() {

    lateinit var  defaultCurrencySymbol: String
    var validityJob: Job? = null

    val paymentConfig = Scene.ScreenState.ReviewScreen
    var deviceData: String? = null
    var cachedToken: String? = null
    val amountInput = j0_2("")
    val amountDisplay: h0_2<String> =
        h0_2<String>().apply {
            m(amountInput, b1_2(this) {
                val currencySymbol = defaultCurrencySymbol
                if (it.isNotEmpty() && !it.startsWith(currencySymbol)) {
                    amountInput.k("$currencySymbol$it")
                } else if (it == currencySymbol) {
                    amountInput.k("")
                }
                updateTopUpAmountValidity()
                currencyFormatter.format(getAmount().toBigDecimal())
            })
        }

    val isAmountValid = liveValueOf(false)
    val amountEditable = liveValueOf(true)
    val feeInfo = liveValueOf(UserDetails.Empty)
    val isSubmitEnabled = liveValueOf(false)
    val totalAmountText = liveValueOf("")
    val selectedPaymentMethod = liveValueOf<i2_2?>(null)
    var transactionReferenceId = liveValueOf<String?>(null)
    val transactionStatus = liveValueOf<PaymentStatus?>(null)
    val paymentStatus = liveValueOf<PaymentStatus?>(null)

    init {
        user.getProfile()?.let {
            feeInfo.value = DisplayFormatHelper.buildProfileCard(
                profile = it,
                currencyFormatter = currencyFormatter,
                barcodeFormatter = barcodeFormatter
            )
        }
    }

    override fun getViewState() = paymentConfig

    fun doTopUpTransaction() {
        isSubmitEnabled.value = false
        paymentStatus.value = PaymentStatus.PENDING //initial status is pending
        showScene(Scene.ShowText(paymentConfig, Action.ItemAction.SubmitTopUp, StringOrResource.EMPTY))
        viewModelScope.launch {
            try {
                val paymentMethod = selectedPaymentMethod.value
                    ?: error("Attempting to pay when payment method not selected.")
                val nonce = paymentMethod.w?.s ?: error("Attempting to pay when nonce is null.")
                val deviceData = deviceData ?: error("Attempting to pay when device data is null.")
                val refId = transactionReferenceId.value ?: taldaNorRepository.fetchToken().transactionReferenceId.also {
                    transactionReferenceId.value = it
                }

                val createResponse = taldaNorRepository.createTransaction(
                    referenceId = refId,
                    nonce = nonce,
                    amount = getAmount(),
                    deviceData = deviceData
                )
                // status ordinal 0 keeps the transaction running, ordinals 1 and 2 end it, others change nothing
                when(createResponse.status.ordinal) {
                    0 -> {
                        updateTopUpAmountValidity()
                        viewModelScope.launch {
                            this@TopUpMPassViewModel.monitorTransactionStatus(this@TopUpMPassViewModel)
                        }
                        transactionStatus.value = null
                    }
                    1, 2 -> {
                        paymentStatus.value = null
                        clearPaymentSelection(this@TopUpMPassViewModel)
                        transactionStatus.value = createResponse.status

                    }
                }
            } catch (e: Throwable) {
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
                        AppLogger.instance.error(e, "Transaction failed.")
                        navigateTo(ConfigProvider)
                    }
                }
            }
        }
    }

    fun getAmount(): Double {
        val text = amountInput.d()
            ?.replace(Regex("""\$defaultCurrencySymbol|\.$"""), "")
        return text?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
    }

    fun onPaymentMethodError(error: Exception, text: String?, title: String?) {
        when (error) {
            is UserCanceledException, is CancellationException -> showScene(
                Scene.ShowText(paymentConfig, Action.ItemAction.SelectPaymentMethod, StringOrResource.EMPTY, Action.LoadAction.LoadRetry)
            )

            is BraintreeException -> {
                AppLogger.instance.error(error, "Failed to get payment method.")
                if (error.message?.contains("Authorization provided is invalid") == true) {
                    // Expire cached token.
                    cachedToken = null
                }
                display(DisplayAction.ShowAlertAction(message = text, title = title))
                showScene(Scene.ShowText(paymentConfig, Action.ItemAction.SelectPaymentMethod, StringOrResource.EMPTY, Action.LoadAction.LoadCancel))
            }

            else -> {
                AppLogger.instance.error(error, "Failed to get payment method.")
                display(DisplayAction.ShowAlertAction(message = text, title = title))
                showScene(Scene.ShowText(paymentConfig, Action.ItemAction.SelectPaymentMethod, StringOrResource.EMPTY, Action.LoadAction.LoadCancel))
            }
        }
    }

    fun onNonceReceived(result: i2_2, deviceData: String) {
        AppLogger.instance.debug("Successfully retrieved payment nonce.")
        selectedPaymentMethod.value = result
        this@TopUpMPassViewModel.deviceData = deviceData
        AppLogger.instance.debug("Device data: ${result.s}")
        updateTopUpAmountValidity()
        showScene(Scene.ShowText(paymentConfig, Action.ItemAction.SelectPaymentMethod, StringOrResource.EMPTY, Action.LoadAction.LoadPage))
    }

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
        return value in 5.0..500.0
    }

    fun updateTopUpAmountValidity() {
        isSubmitEnabled.value = isAmountInRange()
                && selectedPaymentMethod.value != null

        totalAmountText.value = if (isAmountInRange()) {
            feeInfo.value.fee?.add(getAmount().toBigDecimal())?.let { currencyFormatter.format(it) }.orEmpty()
        } else {
            ""
        }

        validityJob?.cancel()
        validityJob = viewModelScope.launch {
            // wait before showing the range error.
            delay(500)
            isAmountValid.value =
                !amountInput.d().isNullOrEmpty() && !isAmountInRange()
        }
    }


    fun setAmountText(value: Double) {
        val currencySymbol = defaultCurrencySymbol
        val text = String.format("%.2f", value)
        amountInput.k("$currencySymbol$text")
    }

    object ConfigProvider : Route.DestinationProvider {
        val defaultConfig = ActionBackToMPass(fireImmediately = false, launchSingleTop = true)

        override fun getNavigator(): NavigationAction {
            return defaultConfig
        }
    }

    companion object {
        fun clearPaymentSelection(viewModel: TopUpMPassViewModel) {
            viewModel.transactionReferenceId.value = null
            viewModel.selectedPaymentMethod.value = null
            viewModel.updateTopUpAmountValidity()
        }
    }
}
