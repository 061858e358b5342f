/*
 * Reusable statement that empties SmartNotice with nothing to bind, run by
 * ClearAllDaoImpl.deleteSmartNotices.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SmartNoticeDelete extends SharedSQLiteStatement {
  public SmartNoticeDelete(final RoomDatabase __db) { super(__db); }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM SmartNotice";
    return _query;
  }
}
