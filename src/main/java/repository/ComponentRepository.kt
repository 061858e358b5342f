/*
 * Loads, saves and deletes component configurations by id. The caller picks the payload type C,
 * and loading also needs the component's type.
 */
package repository

import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.components.ComponentConfiguration

interface ComponentRepository {
    suspend fun <C> getConfiguration(
        componentType: ComponentType,
        componentId: Long
    ): ComponentConfiguration<C>

    suspend fun deleteConfiguration(componentId: Long)

    suspend fun <C> saveConfiguration(
        configuration: ComponentConfiguration<C>
    ): ComponentConfiguration<C>
}
