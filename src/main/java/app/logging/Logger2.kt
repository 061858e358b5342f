/*
 * Filters messages against [level] and passes accepted ones to the subclass's [write]. A message
 * passes when its level is declared no earlier than [level].
 */
package app.logging

internal abstract class Logger2(level: LogLevel) {
    // The given level is not applied; logging always starts at NONE.
    var level: LogLevel = LogLevel.NONE

    abstract fun write(level: LogLevel, msg: String)

    fun debug(msg: String) {
        logIfEnabled(LogLevel.DEBUG, msg)
    }

    fun info(msg: String) {
        logIfEnabled(LogLevel.INFO, msg)
    }

    fun isEnabled(msgLevel: LogLevel): Boolean = level <= msgLevel

    fun debugLazy(msg: () -> String) {
        // Builds the message only when DEBUG is enabled, so the lambda's cost is skipped
        // otherwise.
        if (isEnabled(LogLevel.DEBUG)) this.logIfEnabled(LogLevel.DEBUG, msg())
    }

    fun logIfEnabled(msgLevel: LogLevel, msg: String) {
        if (level <= msgLevel) {
            write(msgLevel, msg)
        }
    }
}
