/*
 * One non-successful top-up; FirstErrorFlow sets isError only for failed deposits.
 */
package app.mpass

data class MPassError(
    val transactionId: String,
    val isError: Boolean,
    val message: String?,
    val timestamp: Long,
)
