package app.mpass

import formatting.formatDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.MPassTransaction
import repository.MPassTransactionStatus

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
            value.firstOrNull {
                it.status != MPassTransactionStatus.SUCCESS
            }?.let {
                if (it.status == MPassTransactionStatus.DEPOSIT_FAILED) {
                    firstError = MPassError(
                        transactionId = it.transactionId,
                        isError = true,
                        message = String.format(errorTemplate, formatDate(it.amount)),
                        timestamp = it.amount,
                    )
                } else {
                    firstError = MPassError(
                        transactionId = it.transactionId,
                        isError = false,
                        message = String.format(warningTemplate, formatDate(it.amount)),
                        timestamp = it.amount,
                    )

                }
            }
            collector.emit(firstError)
        }
    }
}
