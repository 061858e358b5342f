/*
 * Holds a maintenance window as read from Firebase and converts it to the domain model. Timestamps
 * become date-times in the device's default time zone, and escaped line breaks in the message
 * become real ones.
 */
package maintenance

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import edu.fendatix.monashmobile.domain.maintenance.FlexibleMaintenanceConfig
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/** The announced (flexible) maintenance window of appResources/appUnavailability-android. */
@Keep
class FSFlexibleMaintenanceConfig(
    val startDate: Timestamp? = null,
    val endDate: Timestamp? = null,
    val enabled: Boolean = false,
    val message: String? = null,
    val title: String = "",
) {
    /**
     * Both seconds and nanoseconds are kept, and a null timestamp stays null. A message holding a
     * backslash followed by n, as in "Back soon\nThanks", gets a real newline in that place.
     */
    fun toDomain() = FlexibleMaintenanceConfig(
        startDate?.let { Instant.ofEpochSecond(it.seconds, it.nanoseconds.toLong()).atZone(ZoneId.systemDefault()) },
        endDate?.let { Instant.ofEpochSecond(it.seconds, it.nanoseconds.toLong()).atZone(ZoneId.systemDefault()) },
        enabled,
        message?.replace("\\n", "\n"),
        title
    )
}
