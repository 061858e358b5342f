/*
 * Holds a Room statement that deletes SmartNotice rows matching any of three tests on their
 * display period and dismissed flag.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SmartNoticeDeleteDismissedOld extends SharedSQLiteStatement {
    public SmartNoticeDeleteDismissedOld(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A row is removed if its start is at or after the first bound value, if its end is at or
        // after the second and dismissed is 0, or if its end is before the third value minus 365 *
        // 24 * 60 * 60 * 1000 = 31,536,000,000, a year counted in milliseconds.
        return "DELETE FROM SmartNotice WHERE displayPeriodStart >= ? OR (displayPeriodEnd >= ? AND dismissed=0) OR displayPeriodEnd < (? - 365 * 24 * 60 * 60 * 1000) ";
    }
}
