/*
 * Holds link text with an optional URL, which may be null.
 */
package app.campus

import java.net.URL

data class SecurityLink(val url: URL?, val text: String)
