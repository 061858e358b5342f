/*
 * Reports a version, the last check time, availability, and an observable enabled state.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface AppConfigProvider {
    val version: String
    suspend fun checkAvailability(): Boolean
    val lastCheckTime: Long
    fun observeEnabled(): Observable<Boolean>
}
