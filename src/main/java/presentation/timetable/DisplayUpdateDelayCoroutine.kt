package presentation.timetable

import kotlinx.coroutines.delay
import logging.AppLogger

/**
 * Waits for a computed delay, then runs an update.
 *
 * @param triggerTime scheduled time for the update
 * @param onUpdate event fired when the computed delay has elapsed
 */
class DisplayUpdateDelayCoroutine(
    private val isToday: Boolean,
    private val triggerTime: Long,
    private val onUpdate: suspend () -> Unit
) {
    suspend fun create() {
        /** Display update setup delay */
        val alarmMilliseconds = if (isToday && triggerTime.toLocalDateTime.isToday) {
            (triggerTime - System.currentTimeMillis()) % 60000L
        } else if (isToday && triggerTime > System.currentTimeMillis() + 3600000L) {
            triggerTime - System.currentTimeMillis() - 3600000L
        } else if (isToday || triggerTime <= System.currentTimeMillis()) {
            throw IllegalArgumentException("Should only call setupDisplayUpdateAlarm with timestamps in the future.")
        } else {
            triggerTime - System.currentTimeMillis()
        }
        AppLogger.debug("...delay for list update in: $alarmMilliseconds millis...")
        delay(alarmMilliseconds)
        // Below code does the refresh if coroutine was not cancelled yet (ie. too early).
        onUpdate()
    }
}
