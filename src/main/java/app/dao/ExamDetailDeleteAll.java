package app.dao;

import o1.r_2;
import o1.y_2;

public final class ExamDetailDeleteAll extends y_2 {
    public ExamDetailDeleteAll(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM ExamDetail WHERE 1";
    }
}
