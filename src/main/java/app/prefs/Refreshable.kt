/*
 * Single-method functional interface for a parameterless, result-less action.
 */
package app.prefs

fun interface Refreshable {
    fun execute()
}
