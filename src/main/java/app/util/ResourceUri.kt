package app.util

import java.net.URI

/** The `android.resource://` URI of this resource id in [packageName] (empty/error display images). */
fun Int.toResourceUri(packageName: String): URI = URI.create("android.resource://$packageName/$this")
