/*
 * Binds SmartNoticesDatasetDao to an AppDatabase and adds no members of its own.
 */
package app.dao;

import edu.fendatix.monashmobile.data.room.database.AppDatabase;

public final class CourseScheduleDao extends SmartNoticesDatasetDao {
    public CourseScheduleDao(AppDatabase remoteDatabase) {
        super(remoteDatabase);
    }
}
