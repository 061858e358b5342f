/*
 * Turns each transaction list from the upstream flow into one MPassError for the first
 * non-successful transaction, or into null when there is none. Nothing runs until collect is
 * called; collect then collects upstream and passes each list through FirstErrorCollector. A
 * DEPOSIT_FAILED status gives an error built from errorTemplate. Any other non-SUCCESS status
 * gives a warning built from warningTemplate. Both templates are filled through String.format with
 * the transaction date formatted by formatDate, so each template needs exactly one placeholder for
 * it.
 */
package app.mpass

import analytics.internal.DisplayFormatHelper.formatDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import edu.fendatix.monashmobile.domain.mpass.MPassTransaction
import edu.fendatix.monashmobile.domain.mpass.MPassTransactionStatus

class FirstErrorFlow(
    private val upstream: Flow<List<MPassTransaction>>,
    private val warningTemplate: String,
    private val errorTemplate: String,
) : Flow<MPassError?> {

    override suspend fun collect(collector: FlowCollector<MPassError?>) {
        upstream.collect(
            FirstErrorCollector(
                collector,
                warningTemplate,
                errorTemplate
            )
        )
    }

    private class FirstErrorCollector(
        private val collector: FlowCollector<MPassError?>,
        private val warningTemplate: String,
        private val errorTemplate: String,
    ) : FlowCollector<List<MPassTransaction>> {

        override suspend fun emit(value: List<MPassTransaction>) {
            var firstError: MPassError? = null
            // Only the first non-SUCCESS entry in list order is reported. For example, [SUCCESS,
            // DEPOSIT_FAILED, PENDING-like status] yields the DEPOSIT_FAILED entry as an error,
            // and an empty list yields null.
            value.firstOrNull {
                it.status != MPassTransactionStatus.SUCCESS
            }?.let {
                if (it.status == MPassTransactionStatus.DEPOSIT_FAILED) {
                    firstError = MPassError(
                        transactionId = it.transactionId,
                        isError = true,
                        message = String.format(errorTemplate, formatDate(it.date)),
                        timestamp = it.date,
                    )
                } else {
                    firstError = MPassError(
                        transactionId = it.transactionId,
                        isError = false,
                        message = String.format(warningTemplate, formatDate(it.date)),
                        timestamp = it.date,
                    )

                }
            }
            // Null is emitted as well, so collectors see the error go away once a later list has
            // no failures.
            collector.emit(firstError)
        }
    }
}
