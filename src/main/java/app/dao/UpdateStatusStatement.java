/*
 * Shared UPDATE writing updatedAt and failedAt for one dataset, bound in order: updatedAt,
 * failedAt (may be NULL), dataset name.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatusStatement extends SharedSQLiteStatement {
    public UpdateStatusStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE DatasetMeta SET updatedAt = ?, failedAt = ? WHERE dataset=?";
    }
}
