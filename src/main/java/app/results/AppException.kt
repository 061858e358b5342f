/*
 * A closed set of app errors, each subclass fixing its own error code and passing it to
 * ApiException2 along with the caller's message.
 */
package app.results

import app.exception.ApiException2

sealed class AppException(errorCode: Int,  message: String) : ApiException2(errorCode, message) {

    /**
     * The internal constructors mean these errors can only be created inside this module.
     */
    class ApiError6901 internal constructor(message: String)
        : AppException(errorCode = 6901, message = message)

    class ApiError6902 internal constructor(message: String)
        : AppException(errorCode = 6902, message = message)

    class ApiError6903 internal constructor(message: String)
        : AppException(errorCode = 6903, message = message)

    class ApiError6904 internal constructor(message: String)
        : AppException(errorCode = 6904, message = message)
}
