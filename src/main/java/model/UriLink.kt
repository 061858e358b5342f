/*
 * Holds two URIs and a millisecond delay; the no-argument constructor supplies default values.
 */
package model

import java.net.URI

class UriLink(
    val leftUri: URI,
    val rightUri: URI,
    val delayMillis: Long,
) {
    constructor() : this(URI.create(""), URI.create(""), 0)
}
