package app.user

// A member of the first commit's UserSessionManager, set aside: nothing implements it, and its callers
// (ViewModelLogout) sign out through logout(), which the built interface (src/main/java) declares.
interface UserSessionManager {

    suspend fun loadProfile()
}
