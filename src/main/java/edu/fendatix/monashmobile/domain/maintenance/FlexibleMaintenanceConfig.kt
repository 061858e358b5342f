package edu.fendatix.monashmobile.domain.maintenance

import org.threeten.bp.ZonedDateTime as DateTime
import java.io.Serializable

class FlexibleMaintenanceConfig(
    val startDate: DateTime?,
    val endDate: DateTime?,
    val enabled: Boolean,
    val message: String?,
    val title: String
) : Serializable
