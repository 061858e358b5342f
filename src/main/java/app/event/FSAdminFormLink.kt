/*
 * Wraps a stored form link and converts it into a FormLink by decoding the link map through
 * DisplayFormatHelper.
 */
package app.event

import analytics.internal.DisplayFormatHelper
import forms.FormLink
import app.logging.AppLogger

data class FSAdminFormLink(
    val description: String = "",
    val link: Map<String, Any> = emptyMap(),
    val sortOrder: Int = 0
) {
    fun toDomainOrNull(): FormLink? {
        return try {
            FormLink(
                description,
                DisplayFormatHelper.decodeLink(link),
                sortOrder
            )
        } catch (e: Exception) {
            // Any exception from decoding or construction is logged and turned into null instead
            // of propagating.
            AppLogger.e(e, "Failed to parse $this")
            null
        }
    }
}
