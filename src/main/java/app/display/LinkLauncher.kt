/*
 * Converts a URI and its link type into a LaunchTarget; implementations are declared to possibly
 * throw MalformedURLException.
 */
package app.display

import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.common.model.Link
import java.net.MalformedURLException
import java.net.URI

interface LinkLauncher {
    @Throws(MalformedURLException::class)
    fun toLaunchTarget(uri: URI, linkType: Link.LinkType): LaunchTarget
}
