/*
 * Maps a stored campus contact to a CampusEmergencyContact, turning the type string into a numeric
 * code.
 */
package app.event

import app.campus.CampusEmergencyContact
import app.logging.AppLogger

data class FSCampusContact(
    val phone: String = "",
    val text: String = "",
    val type: String = ""
) {
    fun toDomain(): CampusEmergencyContact? {
        return try {
            // The type "internal" maps to 1 and "external" to 2, and any other value throws, which
            // the catch logs as a warning and turns into null.
            CampusEmergencyContact(
                phone,
                text,
                when (type) {
                    "external" -> 2
                    "internal" -> 1
                    else -> throw IllegalArgumentException("Unknown contact type $type")
                }
            )
        } catch (e: Exception) {
            AppLogger.warn(e, "Failed to parse contact $this")
            null
        }
    }
}
