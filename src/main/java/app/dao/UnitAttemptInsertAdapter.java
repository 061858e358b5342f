/*
 * Binds the nine fields of a UnitAttemptEntity to the UnitAttempt insert statement used by
 * CourseRecordDao.insertUnitAttempt, mapping each null field to SQL NULL.
 */
package app.dao;

import app.entity.UnitAttemptEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UnitAttemptInsertAdapter extends EntityInsertionAdapter {
    public UnitAttemptInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Bind indexes 1 to 9 follow the column order in createQuery; moving a column on one side only
     * shifts values into the wrong columns.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        object = (UnitAttemptEntity)((Object)object);
        String string2 = ((UnitAttemptEntity)object).recordId;
        if (string2 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, string2);
        }
        string2 = ((UnitAttemptEntity)object).unitCode;
        if (string2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, string2);
        }
        string2 = ((UnitAttemptEntity)object).unitTitle;
        if (string2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, string2);
        }
        string2 = ((UnitAttemptEntity)object).courseCode;
        if (string2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, string2);
        }
        // mark is a boxed Integer, so null stays NULL and a real mark such as 75 is bound as a
        // long; a mark of 0 is stored as 0, not NULL.
        if (((UnitAttemptEntity)object).mark == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, ((UnitAttemptEntity)object).mark.intValue());
        }
        string2 = ((UnitAttemptEntity)object).grade;
        if (string2 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, string2);
        }
        string2 = ((UnitAttemptEntity)object).resultType;
        if (string2 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, string2);
        }
        string2 = ((UnitAttemptEntity)object).status;
        if (string2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, string2);
        }
        // unitId is a primitive long and is always bound; the SQL then turns 0 into NULL.
        statement.bindLong(9, ((UnitAttemptEntity)object).unitId);
    }

    /**
     * nullif(?, 0) yields NULL when the bound unitId is 0 and the value itself otherwise, so 42
     * stays 42; for an INTEGER PRIMARY KEY column a NULL makes SQLite pick a new rowid, while OR
     * REPLACE makes a repeated non-zero id overwrite the stored row.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `UnitAttempt` (`recordId`,`unitCode`,`unitTitle`,`courseCode`,`mark`,`grade`,`resultType`,`status`,`unitId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
