/*
 * Gives Room a shared, reusable statement that empties the UserEventLocationDetails table, since
 * WHERE 1 holds for every row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserEventLocationDetailsDeleteAll extends SharedSQLiteStatement {
    public UserEventLocationDetailsDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM UserEventLocationDetails WHERE 1";
    }
}
