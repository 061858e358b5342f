/*
 * Reusable statement emptying UserEventLocationDetails with no bound arguments, run by
 * ClearAllDaoImpl.deleteUserEventLocationDetails.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserEventLocationDetailsDelete extends SharedSQLiteStatement {
  public UserEventLocationDetailsDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM UserEventLocationDetails";
    return _query;
  }
}
