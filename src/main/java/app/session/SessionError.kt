/*
 * Session error hierarchy; every subtype passes code 5017 to ApiException2.
 */
package app.session

import app.exception.ApiException2

sealed class SessionError : ApiException2(5017) {
    class SessionExpiredError : SessionError()
}
