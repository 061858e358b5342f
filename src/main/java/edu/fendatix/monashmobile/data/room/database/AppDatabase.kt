/*
 * Declares the app's Room database, which maps the entity classes listed in @Database to tables at
 * schema version 14. It exposes one abstract accessor per DAO, and Room generates the bodies, so
 * callers get every DAO through an AppDatabase instance.
 */
package edu.fendatix.monashmobile.data.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dao.PririRexCache
import app.dao.PririRexDao
import app.dao.BaseDao
import app.dao.ComponentConfigurationDao
import app.dao.DataManagementDao
import app.dao.DatasetMetaDao
import app.dao.Marker
import app.dao.SmartNoticeDao
import app.dao.SmartNoticesDatasetDao
import app.dao.UserTimetableEventDao
import app.dao.UserTimetableEventDatasetDao
import app.entity.AssignmentDetailEntity
import app.entity.BuildingRoomEntity
import app.entity.ClassDetail
import app.entity.ComponentConfigurationEntity
import app.entity.CourseAttempt
import app.entity.DatasetMetaEntity
import app.entity.ExamDetailEntity
import app.entity.QuizDetailEntity
import app.entity.SmartNoticeEntity
import app.entity.TeachingPeriodEntity
import app.entity.TimetableEventEntity
import app.entity.UnitAttemptEntity
import app.entity.UserEventLocationDetailsBuildingRoomCrossRefEntity
import app.entity.UserEventLocationDetailsEntity
import app.entity.UserEventLocationEntity
import app.entity.VirtualDeliveryMethodEntity

/**
 * The app's Room database. Its schema (version 14, 19 tables) and DAOs are Room's generated code in
 * [AppDatabase_Impl], which Room.databaseBuilder finds by name.
 */
@Database(
    entities = [
        SmartNoticeEntity::class, TimetableEventEntity::class, ClassDetail::class, ExamDetailEntity::class,
        AssignmentDetailEntity::class, QuizDetailEntity::class, CourseAttempt::class, TeachingPeriodEntity::class,
        UnitAttemptEntity::class, DatasetMetaEntity::class, BuildingRoomEntity::class, UserEventLocationEntity::class,
        UserEventLocationDetailsEntity::class, VirtualDeliveryMethodEntity::class,
        UserEventLocationDetailsBuildingRoomCrossRefEntity::class, ComponentConfigurationEntity::class,
    ],
    version = 14
)
/**
 * Any change to the entities list or their columns needs the version raised above 14 and a
 * matching migration, or a destructive fallback on the builder. Without either, Room throws when
 * it opens an existing database.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Accessor names do not describe the DAO types they return: bookmarkDao gives PririRexDao and
     * userDao gives SmartNoticesDatasetDao. Pick an accessor by its return type.
     */
    abstract fun bookmarkDao(): PririRexDao
    abstract fun courseDao(): Marker
    abstract fun timetableDao(): UserTimetableEventDatasetDao
    abstract fun unitDao(): UserTimetableEventDao
    abstract fun eventDao(): SmartNoticeDao
    abstract fun venueDao(): BaseDao
    abstract fun settingsDao(): ComponentConfigurationDao
    abstract fun notificationDao(): DatasetMetaDao
    abstract fun pageCacheDao(): PririRexCache
    abstract fun syncStateDao(): DataManagementDao
    abstract fun userDao(): SmartNoticesDatasetDao
}
