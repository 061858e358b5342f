package app.net

import android.os.Bundle
import app.putTruncatedString
import edu.fendatix.monashmobile.domain.common.model.Link
import scene.Action

/** The analytics parameters of a link: its type and where it was opened from. */
object UriParamHelper {
    fun linkTypeName(type: Link.LinkType): String = type.name.lowercase()

    fun putLinkOrigin(bundle: Bundle, origin: Action.LinkOrigin) {
        bundle.putTruncatedString("link_origin", origin.javaClass.simpleName)
    }
}
