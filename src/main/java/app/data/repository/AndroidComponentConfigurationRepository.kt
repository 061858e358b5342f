/*
 * Stores and loads per-widget configuration records through a DAO, and only the upcoming-timetable
 * widget type is supported. getConfiguration reads the row keyed by the type string and widget id.
 * When no row exists, it upserts a default record whose payload is a JSON-encoded default
 * GlanceableTimetableComponentConfiguration. saveConfiguration JSON-encodes the caller's payload
 * and upserts it. Both return the entity that upsert hands back, mapped through toConfiguration.
 */
package app.data.repository

import app.dao.ComponentConfigurationDao
import app.entity.ComponentConfigurationEntity as ComponentConfiguration2
import app.logging.AppLogger
import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.components.ComponentConfiguration
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import repository.ComponentRepository

class AndroidComponentConfigurationRepository(
    val dao: ComponentConfigurationDao,
) : ComponentRepository {
    /**
     * The cast to ComponentConfiguration<C> is unchecked because C is erased at runtime, so a
     * caller asking for the wrong C only fails later, where the payload is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <C> getConfiguration(
        type: ComponentType,
        id: Long
    ): ComponentConfiguration<C> = when(type) {
        // Every other ComponentType reaches the else branch, which throws a plain Throwable, and a
        // caller's catch (e: Exception) does not catch it.
        ComponentType.APPWIDGET_UPCOMING_TIMETABLE ->
            (dao.findByKey("APPWIDGET_UPCOMING_TIMETABLE", id).also {
                AppLogger.info("...found existing configuration record? $it")
            }?.toConfiguration() ?: run {
                AppLogger.info("...upserting default configuration...")
                dao.upsert(
                    ComponentConfiguration2(
                        ComponentType.APPWIDGET_UPCOMING_TIMETABLE,
                        id,
                        0L,
                        Json.encodeToString(GlanceableTimetableComponentConfiguration()),
                        0L,
                    )
                ).toConfiguration()
            }) as ComponentConfiguration<C>

        else -> throw Throwable("Android component to be configured is unsupported!")
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <C> saveConfiguration(configuration: ComponentConfiguration<C>): ComponentConfiguration<C> = when(configuration.componentType) {
        ComponentType.APPWIDGET_UPCOMING_TIMETABLE ->
            AppLogger.info("...upserting $configuration").let {
                dao.upsert(
                    when (configuration.componentType) {
                        // The payload is cast to GlanceableTimetableComponentConfiguration before
                        // encoding, so any other payload type throws ClassCastException here; the
                        // last field is written as 0L on every save.
                        ComponentType.APPWIDGET_UPCOMING_TIMETABLE -> ComponentConfiguration2(
                            configuration.componentType,
                            configuration.componentId,
                            configuration.configuredAt,
                            Json.encodeToString(configuration.configuration as GlanceableTimetableComponentConfiguration),
                            0L,
                        )

                        else -> throw Throwable("ComponentType unsupported!")
                    }
                ).toConfiguration() as ComponentConfiguration<C>
            }

        else -> throw Throwable("Android component to be configured is unsupported!")
    }

    /**
     * The key string is fixed, so only a timetable widget row with this id is deleted.
     */
    override suspend fun deleteConfiguration(id: Long) {
        dao.deleteByKey("APPWIDGET_UPCOMING_TIMETABLE", id)
    }
}
