package app.entity

import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.components.ComponentConfiguration
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

data class ComponentConfigurationEntity(
       val componentType : ComponentType,
       val componentId   : Long,
       val configuredAt  : Long,
       val configuration : String,
       val rowId         : Long,
){
    fun toConfiguration():ComponentConfiguration<*>{
        return when(componentType){
            ComponentType.GlanceableTimetable -> ComponentConfiguration(componentType,componentId,configuredAt,
                Json { ignoreUnknownKeys = true }.decodeFromString<GlanceableTimetableComponentConfiguration>(configuration)
            )
            else -> throw Throwable("ComponentType unsupported!")
        }
    }
}
