package app.dao;

import app.entity.TeachingPeriodEntity;
import o1.i_2;
import o1.r_2;
import t1.f_2;

public final class TeachingPeriodInsertAdapter extends i_2 {
    public TeachingPeriodInsertAdapter(r_2 database) {
        super(database);
    }

    @Override
    public final void e(f_2 statement, Object object) {
        object = (TeachingPeriodEntity)((Object)object);
        String string2 = ((TeachingPeriodEntity)object).a;
        if (string2 == null) {
            statement.H(1);
        } else {
            statement.w(1, string2);
        }
        string2 = ((TeachingPeriodEntity)object).b;
        if (string2 == null) {
            statement.H(2);
        } else {
            statement.w(2, string2);
        }
        object = ((TeachingPeriodEntity)object).c;
        if (object == null) {
            statement.H(3);
        } else {
            statement.w(3, (String)object);
        }
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `TeachingPeriod` (`recordId`,`courseCode`,`description`) VALUES (?,?,?)";
    }
}
