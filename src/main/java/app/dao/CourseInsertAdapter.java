package app.dao;

import app.entity.CourseAttempt;
import o1.i_2;
import o1.r_2;
import t1.f_2;

public final class CourseInsertAdapter extends i_2 {
    public CourseInsertAdapter(r_2 database) {
        super(database);
    }

    @Override
    public final void e(f_2 statement, Object object) {
        object = (CourseAttempt)((Object)object);
        String string2 = ((CourseAttempt)object).a;
        if (string2 == null) {
            statement.H(1);
        } else {
            statement.w(1, string2);
        }
        string2 = ((CourseAttempt)object).b;
        if (string2 == null) {
            statement.H(2);
        } else {
            statement.w(2, string2);
        }
        string2 = ((CourseAttempt)object).c;
        if (string2 == null) {
            statement.H(3);
        } else {
            statement.w(3, string2);
        }
        string2 = ((CourseAttempt)object).d;
        if (string2 == null) {
            statement.H(4);
        } else {
            statement.w(4, string2);
        }
        object = ((CourseAttempt)object).e;
        if (object == null) {
            statement.H(5);
        } else {
            statement.w(5, (String)object);
        }
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `Course` (`code`,`title`,`attemptStatus`,`weightedAverageMark`,`gradePointAverage`) VALUES (?,?,?,?,?)";
    }
}
