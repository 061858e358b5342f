package util

import app.util.toResourceUri
import java.net.URI

/** The `android.resource://` URI of the resource [resId] in [packageName]. */
fun resourceUri(resId: Int, packageName: String): URI = resId.toResourceUri(packageName)

/** The `android.resource://` URI of this resource id in [packageName]. */
fun Int.toUri(packageName: String): URI = resourceUri(this, packageName)
