/*
 * Gives Room a reusable statement that deletes every SmartNotice row, since the WHERE 1 condition
 * holds for each row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SmartNoticeDeleteAll extends SharedSQLiteStatement {
    public SmartNoticeDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SmartNotice WHERE 1";
    }
}
