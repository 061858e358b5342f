package scene

/** Records a usage-analytics event. */
interface EventTracker {
    fun track(event: Scene)
}
