package app.dao;

import o1.r_2;
import o1.y_2;

public final class TimetableEventDeleteAll extends y_2 {
    public TimetableEventDeleteAll(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM TimetableEvent WHERE 1";
    }
}
