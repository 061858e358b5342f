/*
 * Combines the AppConfig contract with a single refreshConfig operation for implementers.
 */
package app.callback

import app.config.AppConfig

interface Callback : AppConfig {
    fun refreshConfig()
}
