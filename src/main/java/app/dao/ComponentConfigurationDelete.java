/*
 * Shared statement deleting the rows matching both componentType and componentId, the two
 * placeholders deleteByKey binds in that order.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ComponentConfigurationDelete extends SharedSQLiteStatement {
  public ComponentConfigurationDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM ComponentConfiguration WHERE componentType=? AND componentId=?";
    return _query;
  }
}
