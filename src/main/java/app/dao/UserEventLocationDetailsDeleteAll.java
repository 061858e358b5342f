package app.dao;

import o1.r_2;
import o1.y_2;

public final class UserEventLocationDetailsDeleteAll extends y_2 {
    public UserEventLocationDetailsDeleteAll(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM UserEventLocationDetails WHERE 1";
    }
}
