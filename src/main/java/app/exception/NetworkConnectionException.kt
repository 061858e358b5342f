/*
 * Network failure exception that uses the data-class equality over code, message and cause.
 */
package app.exception

data class NetworkConnectionException(
    override val errorCode: kotlin.Int,
    override val message: kotlin.String,
    override val cause: kotlin.Throwable? = null,
) : ApiException2(errorCode, message, null)
