/*
 * The contract for the signed-in session: exchanging and refreshing tokens, loading and observing
 * the profile, auth and loading state, logout, and service blocks. Members return either RxJava
 * Observables or coroutine Flows, so callers must subscribe with the matching library.
 */
package app.user

import app.config2.IndexResolver
import app.preferences.UserPreferences
import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import model.UriLink

interface UserSessionManager {
    /**
     * Carries the id token into exchangeTokens.
     */
    data class LoginTokens(
        val idToken: String
    )
    val sessionConfig: IndexResolver
    val preferences: UserPreferences?
    fun setIdToken(token: String)
    fun observeSessionActive(): Flow<Boolean>

    suspend fun verifySession(): Boolean

    suspend fun fetchAccessToken(): String?

    suspend fun exchangeTokens(input: LoginTokens): String

    fun refreshProfile()

    fun refreshAll()

    fun observeProfile(): Observable<UserProfile>
    /**
     * This may be null; PronounsRepositoryImpl reads it directly, so no current pronoun is merged
     * when no profile is loaded.
     */
    val profile: UserProfile?
    fun isAuthenticated(): Boolean
    fun observeStatus(): Observable<UriLink>
    fun observeAuthState(): Observable<Boolean>
    fun observeLoading(): Flow<Boolean>
    suspend fun logout()
    fun fetchUser(): Boolean
    fun invalidate()
    /**
     * Emits the current list of ServiceBlock values.
     */
    val serviceBlocks: Flow<List<ServiceBlock>>
    fun setAvatar(avatar: Avatar)
}

/** [UserSessionManager.sessionConfig] in the accessor form its timetable readers call. */
fun UserSessionManager.getSessionConfig(): IndexResolver = sessionConfig
