/*
 * Carries forced-upgrade texts as StringOrResource values, a string url and an optional target
 * package.
 */
package app.config

import app.display.StringOrResource

data class ForcedAppUpgrade(
    val title: StringOrResource,
    val message: StringOrResource,
    val label: StringOrResource,
    val errorMessage: StringOrResource,
    val url: String,
    val targetPackage: String?
)
