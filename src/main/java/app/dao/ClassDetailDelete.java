/*
 * Reusable statement that empties the ClassDetail table with no WHERE clause or bound arguments,
 * run from ClearAllDaoImpl.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClassDetailDelete extends SharedSQLiteStatement {
  public ClassDetailDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM ClassDetail";
    return _query;
  }
}
