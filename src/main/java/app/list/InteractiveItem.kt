package app.list

/** A list row that tells whether it reacts to taps. */
interface InteractiveItem {
    fun isInteractive(): Boolean
}
