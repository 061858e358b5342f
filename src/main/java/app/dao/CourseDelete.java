/*
 * Shared statement that empties the Course table with no arguments, run by
 * ClearAllDaoImpl.deleteCourses.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CourseDelete extends SharedSQLiteStatement {
  public CourseDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM Course";
    return _query;
  }
}
