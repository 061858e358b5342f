/*
 * Reusable statement removing every ExamDetail row, with nothing to bind, run by ClearAllDaoImpl.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ExamDetailDelete extends SharedSQLiteStatement {
  public ExamDetailDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM ExamDetail";
    return _query;
  }
}
