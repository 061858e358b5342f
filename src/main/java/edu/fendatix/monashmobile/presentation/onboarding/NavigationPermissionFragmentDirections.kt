package edu.fendatix.monashmobile.presentation.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R

object NavigationPermissionFragmentDirections {
    /** On from the location permission, without granting it, to the rest of onboarding. */
    fun backToOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.backToOnboarding)
}
