package edu.fendatix.monashmobile.domain.common.launchtarget

import java.net.URL

/**
 * Sealed, so a when over UrlTarget is exhaustive with Internal and External and needs no else.
 */
sealed class UrlTarget : LaunchTarget {

    data class Internal(
        val url: URL,
    ) : UrlTarget()

    /**
     * Use to pass external URLs that point to webpages.
     */
    data class External(
        val url: URL,
    ) : UrlTarget()
}
