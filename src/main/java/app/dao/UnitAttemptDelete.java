/*
 * Shared statement deleting every UnitAttempt row, with nothing to bind, run by
 * ClearAllDaoImpl.deleteUnitAttempts.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnitAttemptDelete extends SharedSQLiteStatement {
  public UnitAttemptDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM UnitAttempt";
    return _query;
  }
}
