/*
 * Reusable statement deleting every DatasetMeta row, with no bound arguments, run from
 * ClearAllDaoImpl.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DatasetMetaDelete extends SharedSQLiteStatement {
  public DatasetMetaDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM DatasetMeta";
    return _query;
  }
}
