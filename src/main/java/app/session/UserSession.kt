package app.session

import kotlinx.coroutines.flow.StateFlow

/** The signed-in user's own document settings and device registration. */
interface UserSession {
    fun setUserTestingOptIn(value: Boolean)
    fun clearAvatar()
    fun registerNewFcmToken()
    fun getAuthAllowedFlow(): StateFlow<Boolean?>
}
