package app.data.repository

import app.dao.ComponentConfigurationDao
import app.entity.ComponentConfiguration2
import logging.AppLogger
import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.components.ComponentConfiguration
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import edu.fendatix.monashmobile.domain.components.JsonEncodable
import repository.ComponentRepository

class AndroidComponentConfigurationRepository(
    val dao: ComponentConfigurationDao,
) : ComponentRepository {
    override suspend fun <C : JsonEncodable, T> getConfiguration(
        type: ComponentType,
        id: Long
    ): ComponentConfiguration<C, T> = when(type) {
        ComponentType.APPWIDGET_UPCOMING_TIMETABLE ->
            dao.findByKey("APPWIDGET_UPCOMING_TIMETABLE", id).also {
                AppLogger.info("...found existing configuration record? $it")
            }?.toDomain() ?: run {
                AppLogger.info("...upserting default configuration...")
                dao.upsert(
                    ComponentConfiguration2(
                        type = ComponentType.APPWIDGET_UPCOMING_TIMETABLE,
                        ownerId = id,
                        instanceId = 0L,
                        configuration = GlanceableTimetableComponentConfiguration().toJson(),
                        0L,
                    )
                ).toDomain()
            }

        else -> throw Throwable("Android component to be configured is unsupported!")
    }

    override suspend fun <C : JsonEncodable, T> updateConfiguration(configuration: ComponentConfiguration<C, T>): ComponentConfiguration<C, T> = when(configuration.type) {
        ComponentType.APPWIDGET_UPCOMING_TIMETABLE ->
            AppLogger.info("...upserting $configuration").let {
                dao.upsert(
                    when (configuration.type) {
                        ComponentType.APPWIDGET_UPCOMING_TIMETABLE -> ComponentConfiguration2(
                            type = configuration.type,
                            ownerId = configuration.ownerId,
                            instanceId = configuration.instanceId,
                            configuration = (configuration.value as JsonEncodable).toJson(),
                            0L,
                        )

                        else -> throw Throwable("ComponentType unsupported!")
                    }
                ).toDomain()
            }

        else -> throw Throwable("Android component to be configured is unsupported!")
    }

    override suspend fun deleteConfiguration(id: Long) {
        dao.updateByKey("APPWIDGET_UPCOMING_TIMETABLE", id)
    }
}
