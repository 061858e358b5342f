/*
 * Binds a CourseAttempt's five string fields to the Course insert statement so Room's
 * EntityInsertionAdapter can write the row; CourseRecordDao uses it for insertCourseAttempt.
 */
package app.dao;

import app.entity.CourseAttempt;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CourseInsertAdapter extends EntityInsertionAdapter {
    public CourseInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Placeholder indexes are 1-based and follow the column order in createQuery, so reordering
     * one side without the other writes fields into the wrong columns; every null field is bound
     * as SQL NULL rather than as a string.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        object = (CourseAttempt)((Object)object);
        String string2 = ((CourseAttempt)object).code;
        if (string2 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, string2);
        }
        string2 = ((CourseAttempt)object).title;
        if (string2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, string2);
        }
        string2 = ((CourseAttempt)object).attemptStatus;
        if (string2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, string2);
        }
        string2 = ((CourseAttempt)object).weightedAverageMark;
        if (string2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, string2);
        }
        object = ((CourseAttempt)object).gradePointAverage;
        if (object == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, (String)object);
        }
    }

    /**
     * OR REPLACE means a row that clashes with a unique or primary key already in Course replaces
     * the stored row instead of failing the insert.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Course` (`code`,`title`,`attemptStatus`,`weightedAverageMark`,`gradePointAverage`) VALUES (?,?,?,?,?)";
    }
}
