/*
 * Shared statement removing every TeachingPeriod row without arguments, run by
 * ClearAllDaoImpl.deleteTeachingPeriods.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TeachingPeriodDelete extends SharedSQLiteStatement {
  public TeachingPeriodDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM TeachingPeriod";
    return _query;
  }
}
