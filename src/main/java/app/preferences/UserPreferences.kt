package app.preferences

import android.content.Context

/** The signed-in user's preferences on this device (onboarding state), kept per user. */
class UserPreferences(context: Context, userId: String?) {
    private val prefs = context.getSharedPreferences("user_preferences_$userId", Context.MODE_PRIVATE)

    var isOnboardingComplete: Boolean
        get() = prefs.getBoolean("onboarding_complete", false)
        set(value) = prefs.edit().putBoolean("onboarding_complete", value).apply()

    fun reset() = prefs.edit().clear().apply()
}
