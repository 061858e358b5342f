/*
 * Turns a URI and an optional link type into a LaunchTarget by testing conditions in a fixed
 * order, where the first match wins; it also serves as the app's LinkLauncher through
 * toLaunchTarget. Scheme tests come before host tests, so a tel or mailto link never reaches a URL
 * branch.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

import app.display.LinkLauncher
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import java.net.MalformedURLException
import java.net.URI

/**
 * Resolves a link to the part of the app it opens: in-app links (`monash://news/posts/{id}`,
 * `monash://news/channels/{id}`, `monash://news/tags/{id}`, `monash://timetable/events/{id}`, `monash://pririrex`,
 * `monash://zenvedex`), admin form links, phone and e-mail links, else a web page in the in-app or outside browser.
 */
object LaunchTargetResolver : LinkLauncher {

    /**
     * Compared by exact string equality with uri.host, and tested before the link type, so a forms
     * link stays an admin-form target even when it is marked INTERNAL or EXTERNAL.
     */
    const val ADMIN_FORMS_HOST = "forms.university.example"

    override fun toLaunchTarget(uri: URI, linkType: Link.LinkType) = resolve(uri, linkType)

    /**
     * Each URL branch calls uri.toURL(), which throws MalformedURLException when no protocol
     * handler exists for the scheme and IllegalArgumentException when the URI is not absolute.
     */
    @Throws(MalformedURLException::class)
    fun resolve(uri: URI, linkType: Link.LinkType?): LaunchTarget {
        // Keeps only the non-empty segments, so "/posts/42/" gives ["posts", "42"]; a null path
        // gives an empty list.
        val path = uri.path.orEmpty().split('/').filter { it.isNotEmpty() }
        return when {
            uri.scheme == "tel" -> DialerTarget(uri.schemeSpecificPart)
            uri.scheme == "mailto" -> EmailTarget(uri.schemeSpecificPart)
            uri.host == ADMIN_FORMS_HOST -> AdminFormsLinksTarget(uri.toURL())
            // The link type is only consulted after tel, mailto and the forms host; with null, the
            // in-app host tests decide.
            linkType == Link.LinkType.INTERNAL -> UrlTarget.Internal(uri.toURL())
            linkType == Link.LinkType.EXTERNAL -> UrlTarget.External(uri.toURL())
            uri.host == "zenvedex" -> ZenveDexTarget
            uri.host == "pririrex" -> PririRexTarget(forceFetch = true)
            uri.host == "news" && path.size == 2 -> when (path[0]) {
                "posts" -> NewsPostDetailsTarget(path[1])
                "channels" -> BrareNexTarget(NewsGroupIdentifier.ChannelIdentifier(path[1]))
                "tags" -> BrareNexTarget(NewsGroupIdentifier.CategoryTagIdentifier(path[1]))
                else -> UrlTarget.Internal(uri.toURL())
            }
            uri.host == "timetable" && path.size == 2 && path[0] == "events" -> TimetableEventDetailsTarget(path[1])
            else -> UrlTarget.Internal(uri.toURL())
        }
    }
}
