/*
 * Shared UPDATE that sets isAttemptUnderway for one dataset's rows: parameter 1 is the 0/1 flag,
 * parameter 2 the dataset name.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetAttemptUnderwayStatement extends SharedSQLiteStatement {
    public SetAttemptUnderwayStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE DatasetMeta SET isAttemptUnderway = ? WHERE dataset=?";
    }
}
