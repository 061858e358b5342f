package app.user

import app.config2.IndexResolver
import app.preferences.UserPreferences
import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import io.reactivex.rxjava3.core.i_2
import model.UriLink
import yi.g_2

interface UserSessionManager {
    data class LoginTokens(
        val idToken: String
    )
    val sessionConfig: IndexResolver
    val preferences: UserPreferences
    fun setIdToken(token: String)
    fun observeSessionActive(): i_2<Boolean>

    suspend fun verifySession(): Boolean

    suspend fun fetchAccessToken(): String?

    suspend fun exchangeTokens(input: LoginTokens): String?

    suspend fun loadProfile()

    fun clearSession()

    fun refreshAll()

    fun observeProfile(): i_2<UserProfile>
    val profile: UserProfile?
    val isAuthenticated: Boolean
    fun observeStatus(): i_2<UriLink>
    fun observeLoading(): g_2<Boolean>
    fun logout()
    fun fetchUser(): Any?
    fun invalidate()
    val serviceBlocks: g_2<List<ServiceBlock>>
    fun setAvatar(avatar: Avatar)
}
