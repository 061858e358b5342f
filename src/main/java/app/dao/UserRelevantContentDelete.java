/*
 * Reusable statement that empties UserRelevantContentEntity with nothing to bind, run by
 * ClearAllDaoImpl.deleteUserRelevantContent.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserRelevantContentDelete extends SharedSQLiteStatement {
  public UserRelevantContentDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM UserRelevantContentEntity";
    return _query;
  }
}
