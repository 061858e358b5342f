/*
 * Builds a shared, reusable statement that removes every AssignmentDetail row; it takes no
 * arguments and ClearAllDaoImpl runs it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AssignmentDetailDelete extends SharedSQLiteStatement {
  public AssignmentDetailDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM AssignmentDetail";
    return _query;
  }
}
