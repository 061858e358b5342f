/*
 * Writes ClassDetail entities through Room with INSERT OR REPLACE, so a row that clashes on a
 * unique or primary key is replaced instead of causing an error. createQuery names six columns,
 * and bind fills the placeholders in that same order, binding NULL for each null string field.
 */
package app.dao;

import app.entity.ClassDetail;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClassDetailInserter extends EntityInsertionAdapter {
    public ClassDetailInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a bound detailId of 0 into NULL, so a detailId of 0 is written as
        // NULL while a detailId of 12 is written as 12.
        return "INSERT OR REPLACE INTO `ClassDetail` (`unitCode`,`classType`,`staff`,`description`,`unitTitle`,`detailId`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ClassDetail classDetail = (ClassDetail) obj;
        String unitCode = classDetail.unitCode;
        // Indices 1 to 5 must follow the column order in createQuery; bindString is only reached
        // for non-null values.
        if (unitCode == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, unitCode);
        }
        String classType = classDetail.classType;
        if (classType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, classType);
        }
        String staff = classDetail.staff;
        if (staff == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, staff);
        }
        String description = classDetail.description;
        if (description == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, description);
        }
        String unitTitle = classDetail.unitTitle;
        if (unitTitle == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, unitTitle);
        }
        // detailId has no null branch and reaches SQL through the nullif in slot 6, so this index
        // must stay the detailId slot.
        statement.bindLong(6, classDetail.detailId);
    }
}
