/*
 * Holds a serializable maintenance window: optional start and end times, an enabled flag, and
 * display text.
 */
package edu.fendatix.monashmobile.domain.maintenance

import org.threeten.bp.ZonedDateTime as DateTime
import java.io.Serializable

class FlexibleMaintenanceConfig(
    val startDate: DateTime?,
    val endDate: DateTime?,
    val enabled: Boolean,
    @JvmField
    val message: String?,
    @JvmField
    val title: String
) : Serializable
