/*
 * Provides the reusable shared statement that deletes every UnitAttempt row;
 * CourseRecordDao.clearCourseAttempts acquires and releases it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnitAttemptDeleteStatement extends SharedSQLiteStatement {
    public UnitAttemptDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM UnitAttempt";
    }
}
