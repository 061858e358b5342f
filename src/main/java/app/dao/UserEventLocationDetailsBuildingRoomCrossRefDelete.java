/*
 * Shared statement that removes every row of UserEventLocationDetailsBuildingRoomCrossRef, with no
 * arguments, run by ClearAllDaoImpl's matching cross-reference delete method.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserEventLocationDetailsBuildingRoomCrossRefDelete extends SharedSQLiteStatement {
  public UserEventLocationDetailsBuildingRoomCrossRefDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM UserEventLocationDetailsBuildingRoomCrossRef";
    return _query;
  }
}
