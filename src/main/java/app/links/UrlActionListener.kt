/*
 * Callbacks for opening two links, primary and secondary, each with a label.
 */
package app.links

import app.display.StringOrResource

interface UrlActionListener {

    fun openPrimaryLink(label: StringOrResource)

    fun openSecondaryLink(label: StringOrResource)
}
