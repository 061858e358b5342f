package app.dao;

import app.entity.ClassDetail;
import o1.i_2;
import o1.r_2;
import t1.f_2;

public final class ClassDetailInserter extends i_2 {
    public ClassDetailInserter(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `ClassDetail` (`unitCode`,`classType`,`staff`,`description`,`unitTitle`,`detailId`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        ClassDetail classDetail = (ClassDetail) obj;
        String unitCode = classDetail.unitCode;
        if (unitCode == null) {
            statement.H(1);
        } else {
            statement.w(1, unitCode);
        }
        String classType = classDetail.classType;
        if (classType == null) {
            statement.H(2);
        } else {
            statement.w(2, classType);
        }
        String staff = classDetail.staff;
        if (staff == null) {
            statement.H(3);
        } else {
            statement.w(3, staff);
        }
        String description = classDetail.description;
        if (description == null) {
            statement.H(4);
        } else {
            statement.w(4, description);
        }
        String unitTitle = classDetail.unitTitle;
        if (unitTitle == null) {
            statement.H(5);
        } else {
            statement.w(5, unitTitle);
        }
        statement.k0(6, classDetail.detailId);
    }
}
