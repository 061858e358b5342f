/*
 * Provides the reusable shared statement that deletes every TeachingPeriod row;
 * CourseRecordDao.clearTeachingPeriods acquires and releases it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TeachingPeriodDeleteStatement extends SharedSQLiteStatement {
    public TeachingPeriodDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM TeachingPeriod";
    }
}
