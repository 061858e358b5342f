/*
 * Shared statement deleting every QuizDetail row with no arguments, run by
 * ClearAllDaoImpl.deleteQuizDetails.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class QuizDetailDelete extends SharedSQLiteStatement {
  public QuizDetailDelete(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM QuizDetail";
    return _query;
  }
}
