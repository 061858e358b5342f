/*
 * Provides the reusable shared statement that deletes every row of the Course table, since it has
 * no WHERE clause.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CourseDeleteStatement extends SharedSQLiteStatement {
    public CourseDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Course";
    }
}
