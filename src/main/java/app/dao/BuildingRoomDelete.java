/*
 * Builds a shared statement deleting every row of BuildingRoom with no arguments, borrowed and
 * released by ClearAllDaoImpl.deleteBuildingRooms.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BuildingRoomDelete extends SharedSQLiteStatement {
  public BuildingRoomDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM BuildingRoom";
    return _query;
  }
}
