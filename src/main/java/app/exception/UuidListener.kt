/*
 * Callback interface for receiving a UUID, which may be null.
 */
package app.exception

import java.util.UUID

interface UuidListener {
    fun onUuidReceived(uuid: UUID?)
}
