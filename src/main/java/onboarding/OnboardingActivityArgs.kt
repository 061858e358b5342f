package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/** The onboarding activity's argument: the name to welcome the user by. */
data class OnboardingActivityArgs(val name: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OnboardingActivityArgs(bundle.getString("name"))
    }
}
