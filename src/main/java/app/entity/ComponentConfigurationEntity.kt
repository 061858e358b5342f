/*
 * Stores a component's settings as a JSON string alongside its type, id, configuration time and
 * row id, and turns that string back into a typed domain configuration on request.
 */
package app.entity

import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.components.ComponentConfiguration
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/** The generated DAO's entity class name; Kotlin callers also write [ComponentConfigurationEntity]. */
typealias ComponentConfigurationEntity = app.entity.ComponentConfiguration

data class ComponentConfiguration(
       @JvmField
       val componentType : ComponentType,
       @JvmField
       val componentId   : Long,
       @JvmField
       val configuredAt  : Long,
       @JvmField
       val configuration : String,
       @JvmField
       val rowId         : Long,
){
    fun toConfiguration():ComponentConfiguration<*>{
        // Only APPWIDGET_UPCOMING_TIMETABLE is decoded; any other type throws a plain Throwable,
        // so callers must catch it or pass only supported types.
        return when(componentType){
            // The parser ignores unknown keys, so stored JSON carrying extra fields still decodes,
            // while malformed JSON still throws.
            ComponentType.APPWIDGET_UPCOMING_TIMETABLE -> ComponentConfiguration(componentType,componentId,configuredAt,
                Json { ignoreUnknownKeys = true }.decodeFromString<GlanceableTimetableComponentConfiguration>(configuration)
            )
            else -> throw Throwable("ComponentType unsupported!")
        }
    }
}
