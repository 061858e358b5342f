/*
 * Gives Room a shared, reusable statement that empties the BuildingRoom table, because WHERE 1 is
 * true for every row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BuildingRoomDeleteAll extends SharedSQLiteStatement {
    public BuildingRoomDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM BuildingRoom WHERE 1";
    }
}
