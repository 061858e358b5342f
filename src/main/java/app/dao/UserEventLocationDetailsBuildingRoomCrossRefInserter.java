package app.dao;

import app.entity.UserEventLocationDetailsBuildingRoomCrossRefEntity;
import o1.i_2;
import o1.r_2;
import t1.f_2;

public final class UserEventLocationDetailsBuildingRoomCrossRefInserter extends i_2 {
    public UserEventLocationDetailsBuildingRoomCrossRefInserter(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `UserEventLocationDetailsBuildingRoomCrossRef` (`locationDetailId`,`buildingRoomId`) VALUES (?,?)";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        UserEventLocationDetailsBuildingRoomCrossRefEntity userEventLocationDetailsBuildingRoomCrossRefEntity = (UserEventLocationDetailsBuildingRoomCrossRefEntity) obj;
        statement.k0(1, userEventLocationDetailsBuildingRoomCrossRefEntity.locationDetailId);
        statement.k0(2, userEventLocationDetailsBuildingRoomCrossRefEntity.buildingRoomId);
    }
}
