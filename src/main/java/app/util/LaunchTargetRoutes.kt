/*
 * Turns launch targets into navigation routes and offers a navigate call that logs instead of
 * crashing. toRoute picks a route by the target's concrete type. URL, dialer and email targets
 * become system screen routes. News posts, channels and tags become news actions, and profile
 * targets become profile actions or navigation-graph directions. Specific types are checked before
 * the Route case, so a target that already is a Route is returned unchanged only if nothing
 * earlier matches. Any other target throws IllegalArgumentException. An admin-forms URL path such
 * as /forms/ is passed on as forms.
 */
package app.util

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.display.StringOrResource
import app.navigation.Route
import app.news.nav.BaseNewsViewModel
import app.profile.ActionToAdminForms
import app.profile.UserProfileAndSettingsViewModel.ProfileAction
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.launchtarget.AdminFormsLinksTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.BrareNexTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.DialerTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.EmailTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.NewsPostDetailsTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.PririRexTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.TimetableEventDetailsTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.UrlTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.ZenveDexTarget
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import edu.fendatix.monashmobile.presentation.main.news.groupposts.NewsGroupArgs
import logging.AppLogger

/** The screen change that opens [this] launch target. */
fun LaunchTarget.toRoute(): Route = when (this) {
    is UrlTarget.Internal -> Route.Screen.InternalUrl(url)
    is UrlTarget.External -> Route.Screen.ExternalUrl(url)
    is DialerTarget -> Route.Screen.Dialer(tel.orEmpty())
    is EmailTarget -> Route.Screen.Email(listOf(StringOrResource(email.orEmpty())))
    is NewsPostDetailsTarget -> BaseNewsViewModel.NewsAction.PostAction(id)
    is NewsPost -> BaseNewsViewModel.NewsAction.PostAction(id)
    is NewsGroup.NewsCategoryTag -> BaseNewsViewModel.NewsAction.ChannelAction(NewsGroupArgs(tagId = id, group = this))
    is NewsGroup.NewsChannel -> BaseNewsViewModel.NewsAction.ChannelAction(NewsGroupArgs(channelId = id, group = this))
    is BrareNexTarget -> BaseNewsViewModel.NewsAction.ChannelAction(
        when (identifier) {
            is NewsGroupIdentifier.ChannelIdentifier -> NewsGroupArgs(channelId = identifier.id)
            is NewsGroupIdentifier.CategoryTagIdentifier -> NewsGroupArgs(tagId = identifier.id)
        }
    )
    is PririRexTarget -> ProfileAction.PririRexAction(forceFetch)
    is ZenveDexTarget -> ProfileAction.ZenveDexAction()
    is AdminFormsLinksTarget -> DirectionsRoute(ActionToAdminForms(url.path.trim('/')))
    is TimetableEventDetailsTarget -> DirectionsRoute(ActionOnlyNavDirections(R.id.nav_timetable))
    is Route -> this
    else -> throw IllegalArgumentException("No route for launch target $this")
}

/**
 * Wraps fixed NavDirections as a Route.DestinationProvider, so graph destinations can be returned
 * through the same Route type as the other cases.
 */
private class DirectionsRoute(override val navigator: NavDirections) : Route.DestinationProvider

/** Navigates by [directions]; an action the current destination does not know is logged instead of thrown. */
fun NavController.navigateSafely(directions: NavDirections) {
    // navigate throws IllegalArgumentException when the current destination has no matching
    // action. Only that exception is caught; any other still propagates.
    try {
        navigate(directions)
    } catch (e: IllegalArgumentException) {
        // currentDestination may be null when no graph is set; the log message then shows null.
        AppLogger.e(e, "Cannot navigate by $directions from $currentDestination")
    }
}
