package edu.fendatix.monashmobile.data.room.database

import androidx.room.RoomDatabase
import app.dao.PririRexCache
import app.dao.PririRexDao
import app.dao.BaseDao
import app.dao.ComponentConfigurationDao
import dao.CourseResultsDao
import app.dao.DataManagementDao
import app.dao.DatasetMetaDao
import app.dao.SmartNoticeDao
import app.dao.SmartNoticesDatasetDao
import app.dao.UserTimetableEventDao
import app.dao.UserTimetableEventDatasetDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun pririRexDao(): PririRexDao
    abstract fun courseResultsDao(): CourseResultsDao
    abstract fun timetableDao(): UserTimetableEventDatasetDao
    abstract fun unitDao(): UserTimetableEventDao
    abstract fun eventDao(): SmartNoticeDao
    abstract fun venueDao(): BaseDao
    abstract fun settingsDao(): ComponentConfigurationDao
    abstract fun notificationDao(): DatasetMetaDao
    abstract fun pageCacheDao(): PririRexCache
    abstract fun syncStateDao(): DataManagementDao
    abstract fun smartNoticesDatasetDao(): SmartNoticesDatasetDao
}
