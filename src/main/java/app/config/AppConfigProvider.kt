package app.config

import io.reactivex.rxjava3.core.i_2

interface AppConfigProvider {
    val version: String
    suspend fun checkAvailability(): Boolean
    val lastCheckTime: Long
    val observeEnabled: i_2<Boolean>
}
