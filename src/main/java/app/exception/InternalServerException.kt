/*
 * Server-error exception whose equals and hashCode defer to the base class, so causes compare by
 * class name.
 */
package app.exception

data class InternalServerException(
    override val errorCode: kotlin.Int,
    override val message: kotlin.String,
    override val cause: kotlin.Throwable?,
) : ApiException2(errorCode, message, cause) {

    override fun equals(other: Any?): kotlin.Boolean = super.equals(other)

    override fun hashCode(): kotlin.Int = super.hashCode()
}
