/*
 * Shared statement deleting every UserRelevantContentCategoryEntity row without arguments, run by
 * ClearAllDaoImpl.deleteUserRelevantContentCategories.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserRelevantContentCategoryDelete extends SharedSQLiteStatement {
  public UserRelevantContentCategoryDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM UserRelevantContentCategoryEntity";
    return _query;
  }
}
