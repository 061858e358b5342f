/*
 * Shared statement removing every VirtualDeliveryMethod row without arguments, run by
 * ClearAllDaoImpl.deleteVirtualDeliveryMethods.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VirtualDeliveryMethodDelete extends SharedSQLiteStatement {
  public VirtualDeliveryMethodDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM VirtualDeliveryMethod";
    return _query;
  }
}
