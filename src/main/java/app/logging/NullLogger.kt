/*
 * Logger whose write discards every message, whatever its level.
 */
package app.logging

internal class NullLogger : Logger2(LogLevel.NONE) {
    override fun write(level: LogLevel, msg: String) {
        // do nothing
    }
}
