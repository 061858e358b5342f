/*
 * Defines a back-navigation route that carries its text and also serves as a launch target.
 */
package edu.fendatix.monashmobile.presentation.common

import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import app.navigation.Route
import app.display.StringOrResource

sealed class CommonLocalNavigationAction : Route {
    data class Back(val textParam: StringOrResource) : CommonLocalNavigationAction(), LaunchTarget
}
