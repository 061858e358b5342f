/*
 * Reusable statement emptying UserEventLocation without arguments, run by
 * ClearAllDaoImpl.deleteUserEventLocations.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserEventLocationDelete extends SharedSQLiteStatement {
  public UserEventLocationDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM UserEventLocation";
    return _query;
  }
}
