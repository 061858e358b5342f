package repository

import component.ComponentModel
import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.components.ComponentConfiguration

interface ComponentRepository {
    suspend fun <C : ComponentModel, T> getConfiguration(
        componentType: ComponentType,
        componentId: Long
    ): ComponentConfiguration<C, T>

    suspend fun deleteConfiguration(componentId: Long)

    suspend fun <C : ComponentModel, T> saveConfiguration(
        configuration: ComponentConfiguration<C, T>
    ): ComponentConfiguration<C, T>
}
