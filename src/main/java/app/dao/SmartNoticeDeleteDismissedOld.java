package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SmartNoticeDeleteDismissedOld extends SharedSQLiteStatement {
    public SmartNoticeDeleteDismissedOld(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SmartNotice WHERE displayPeriodStart >= ? AND (displayPeriodEnd >= ? AND dismissed=0) AND displayPeriodEnd < (? - 365 * 24 * 60 * 60 * 1000) ";
    }
}
