/*
 * Login failure exception that defaults to code 5401 and a fixed message. Its equality defers to
 * the base class, so causes match by class name.
 */
package app.exception

data class LoginException(
    override val errorCode: Int = 5401,
    override val message: String = "FirebaseFunctionsInstance init failed",
    override val cause: Throwable? = null
) : ApiException2(errorCode, message, cause) {

    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = super.hashCode()
}
