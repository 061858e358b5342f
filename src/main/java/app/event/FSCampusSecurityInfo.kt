/*
 * Converts a campus security entry and its contact list into a CampusSecurityInfo.
 */
package app.event

import app.campus.CampusSecurityInfo
import app.logging.AppLogger

data class FSCampusSecurityInfo(
    val name: String = "",
    val phoneList: List<FSCampusContact> = emptyList()
) {
    fun toDomain(): CampusSecurityInfo? {
        return try {
            CampusSecurityInfo(
                name,
                phoneList.mapNotNull { it.toDomain() }
            )
        } catch (e: Exception) {
            AppLogger.warn(e, "Failed to parse info $this")
            null
        }
    }
}
