/*
 * Supplies Room with a reusable statement that deletes every TimetableEvent row, because WHERE 1
 * is true for each row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimetableEventDeleteAll extends SharedSQLiteStatement {
    public TimetableEventDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM TimetableEvent WHERE 1";
    }
}
