/*
 * Reusable statement emptying the TimetableEvent table with no bound arguments, run by
 * ClearAllDaoImpl.deleteAldeTro.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimetableEventDelete extends SharedSQLiteStatement {
  public TimetableEventDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM TimetableEvent";
    return _query;
  }
}
