/*
 * Session exception whose secondary constructors supply code 6906 with a fixed message, or code
 * 6905 with the caller's message.
 */
package app.exception

data class InvalidUserSessionException(
    override val errorCode: Int,
    override val message: String
) :
    ApiException2(errorCode, message) {

    constructor() : this(6906, "Invalid user session!")

    constructor(message: String) : this(6905, message)

}
