/*
 * Gives subclasses two DAOs, taken once from the shared database when constructed.
 */
package app.dao

import edu.fendatix.monashmobile.data.room.database.AppDatabase

abstract class BaseDao(database: AppDatabase) {
    val academicDao = database.courseDao()
    val timetableDao = database.notificationDao()
}
