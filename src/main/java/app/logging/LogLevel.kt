/*
 * Severity levels, ordered from lowest to highest by declaration order.
 */
package app.logging

internal enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
