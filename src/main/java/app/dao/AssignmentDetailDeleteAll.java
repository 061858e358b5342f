/*
 * Supplies Room with a reusable statement that deletes every AssignmentDetail row, since the
 * condition WHERE 1 holds for each row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AssignmentDetailDeleteAll extends SharedSQLiteStatement {
    public AssignmentDetailDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AssignmentDetail WHERE 1";
    }
}
