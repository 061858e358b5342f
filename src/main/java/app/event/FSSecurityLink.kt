/*
 * Holds a link's url and text and turns them into a SecurityLink with a parsed URL.
 */
package app.event

import app.campus.SecurityLink
import java.net.URL

data class FSSecurityLink(
    val url: String = "",
    val text: String = "",
) {

    fun toDomain() = SecurityLink(
        url = URL(url),
        text = text,
    )
}
