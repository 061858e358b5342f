package presentation.timetable

import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
    /**
     * For today, the delay is the remainder up to the next whole minute, e.g. 150,000 ms away
     * gives 30,000. A past time today gives a negative remainder, and delay returns at once.
     */
    suspend fun create() {
        /** Display update setup delay */
        val alarmMilliseconds = if (isToday && DateUtils.isToday(triggerTime)) {
            (triggerTime - System.currentTimeMillis()) % 60000L
        } else if (isToday && triggerTime > System.currentTimeMillis() + 3600000L) {
            // Wakes one hour before the trigger, e.g. 5,400,000 ms away gives 1,800,000.
            triggerTime - System.currentTimeMillis() - 3600000L
        } else if (isToday || triggerTime <= System.currentTimeMillis()) {
            // Reached when isToday is set but the trigger is within the hour on another day, or
            // when a non-today trigger has passed; scheduleAt's handler logs it.
            throw IllegalArgumentException("Should only call setupDisplayUpdateAlarm with timestamps in the future.")
        } else {
            triggerTime - System.currentTimeMillis()
        }
        AppLogger.debug("...delay for list update in: $alarmMilliseconds millis...")
        // Cancelling the Job during this delay skips onUpdate.
        delay(alarmMilliseconds)
        // Below code does the refresh if coroutine was not cancelled yet (ie. too early).
        onUpdate()
    }
}

/** Runs [onUpdate] at [triggerTime] (see [DisplayUpdateDelayCoroutine]) in [scope]; failures are logged. */
fun scheduleAt(scope: CoroutineScope, triggerTime: Long, isToday: Boolean, onUpdate: suspend () -> Unit): Job =
    scope.launch(AlarmExceptionHandler(scope)) { DisplayUpdateDelayCoroutine(isToday, triggerTime, onUpdate).create() }
