package edu.fendatix.monashmobile.domain.exception

import java.util.UUID

/** Keeps the UUID of the error the user was shown, so that crash reports carry it. */
interface CrashLogUuidWeaver {
    fun onUuidReceived(uuid: UUID)
}
