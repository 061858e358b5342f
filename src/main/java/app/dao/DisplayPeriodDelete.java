/*
 * Shared statement that empties the DisplayPeriodEntity table without arguments, run by
 * ClearAllDaoImpl.deleteDisplayPeriods.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DisplayPeriodDelete extends SharedSQLiteStatement {
  public DisplayPeriodDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM DisplayPeriodEntity";
    return _query;
  }
}
