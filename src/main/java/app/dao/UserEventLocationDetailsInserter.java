package app.dao;

import app.entity.UserEventLocationDetailsEntity;
import o1.i_2;
import o1.r_2;
import t1.f_2;

public final class UserEventLocationDetailsInserter extends i_2 {
    public UserEventLocationDetailsInserter(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `UserEventLocationDetails` (`locationId`,`locationDetailId`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        UserEventLocationDetailsEntity userEventLocationDetailsEntity = (UserEventLocationDetailsEntity) obj;
        statement.k0(1, userEventLocationDetailsEntity.locationId);
        statement.k0(2, userEventLocationDetailsEntity.locationDetailId);
    }
}
