/*
 * Keeps a reusable Room statement that deletes every ExamDetail row, because WHERE 1 matches each
 * row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ExamDetailDeleteAll extends SharedSQLiteStatement {
    public ExamDetailDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ExamDetail WHERE 1";
    }
}
