/*
 * Timeout exception with a default message. Its equals and hashCode defer to the base class, which
 * compares causes by class name only.
 */
package app.exception

data class TimeoutException(
    override val errorCode: kotlin.Int,
    override val message: kotlin.String = "Operation timed out!",
    override val cause: kotlin.Throwable? = null,
) : ApiException2(errorCode, message, null) {

    override fun equals(other: Any?): kotlin.Boolean = super.equals(other)

    override fun hashCode(): kotlin.Int = super.hashCode()
}
