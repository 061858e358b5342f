/*
 * Declares one sink that accepts each event as a string-to-string map.
 */
package scene

interface Tracker {
    fun track(event: Map<String, String>)
}
