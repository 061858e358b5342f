/*
 * Supplies Room with a shared statement that clears the QuizDetail table; WHERE 1 is true for
 * every row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class QuizDetailDeleteAll extends SharedSQLiteStatement {
    public QuizDetailDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM QuizDetail WHERE 1";
    }
}
