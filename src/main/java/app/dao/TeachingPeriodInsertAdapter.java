/*
 * Binds a TeachingPeriodEntity's recordId, courseCode and description to the TeachingPeriod insert
 * statement for CourseRecordDao.insertTeachingPeriod.
 */
package app.dao;

import app.entity.TeachingPeriodEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TeachingPeriodInsertAdapter extends EntityInsertionAdapter {
    public TeachingPeriodInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Indexes 1 to 3 must follow the column list in createQuery; each null field is bound as SQL
     * NULL.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        object = (TeachingPeriodEntity)((Object)object);
        String string2 = ((TeachingPeriodEntity)object).recordId;
        if (string2 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, string2);
        }
        string2 = ((TeachingPeriodEntity)object).courseCode;
        if (string2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, string2);
        }
        object = ((TeachingPeriodEntity)object).description;
        if (object == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, (String)object);
        }
    }

    /**
     * Inserting a row whose key already exists replaces the stored row instead of raising a
     * constraint error.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `TeachingPeriod` (`recordId`,`courseCode`,`description`) VALUES (?,?,?)";
    }
}
