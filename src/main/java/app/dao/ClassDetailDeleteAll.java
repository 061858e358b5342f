/*
 * Provides a Room shared statement that removes every ClassDetail row; the constant WHERE 1
 * condition excludes none of them.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClassDetailDeleteAll extends SharedSQLiteStatement {
    public ClassDetailDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ClassDetail WHERE 1";
    }
}
