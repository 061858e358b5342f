package app.dao;

import app.entity.UnitAttemptEntity;
import o1.i_2;
import o1.r_2;
import t1.f_2;

public final class UnitAttemptInsertAdapter extends i_2 {
    public UnitAttemptInsertAdapter(r_2 database) {
        super(database);
    }

    @Override
    public final void e(f_2 statement, Object object) {
        object = (UnitAttemptEntity)((Object)object);
        String string2 = ((UnitAttemptEntity)object).a;
        if (string2 == null) {
            statement.H(1);
        } else {
            statement.w(1, string2);
        }
        string2 = ((UnitAttemptEntity)object).b;
        if (string2 == null) {
            statement.H(2);
        } else {
            statement.w(2, string2);
        }
        string2 = ((UnitAttemptEntity)object).c;
        if (string2 == null) {
            statement.H(3);
        } else {
            statement.w(3, string2);
        }
        string2 = ((UnitAttemptEntity)object).d;
        if (string2 == null) {
            statement.H(4);
        } else {
            statement.w(4, string2);
        }
        if (((UnitAttemptEntity)object).e == null) {
            statement.H(5);
        } else {
            statement.k0(5, ((UnitAttemptEntity)object).e.intValue());
        }
        string2 = ((UnitAttemptEntity)object).f;
        if (string2 == null) {
            statement.H(6);
        } else {
            statement.w(6, string2);
        }
        string2 = ((UnitAttemptEntity)object).g;
        if (string2 == null) {
            statement.H(7);
        } else {
            statement.w(7, string2);
        }
        string2 = ((UnitAttemptEntity)object).h;
        if (string2 == null) {
            statement.H(8);
        } else {
            statement.w(8, string2);
        }
        statement.k0(9, ((UnitAttemptEntity)object).i);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `UnitAttempt` (`recordId`,`unitCode`,`unitTitle`,`courseCode`,`mark`,`grade`,`resultType`,`status`,`unitId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
