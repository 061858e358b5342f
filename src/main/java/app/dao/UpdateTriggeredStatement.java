/*
 * Shared UPDATE marking a fetch as started: stores triggeredAt, resets updatedAt to 0 and sets
 * isAttemptUnderway to 1 for one dataset.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTriggeredStatement extends SharedSQLiteStatement {
    public UpdateTriggeredStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE DatasetMeta SET triggeredAt = ?, updatedAt = 0, isAttemptUnderway = 1 WHERE dataset=?";
    }
}
