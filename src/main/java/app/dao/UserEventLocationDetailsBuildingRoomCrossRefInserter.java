/*
 * Inserts links between a location-detail id and a building-room id through Room, one row per
 * entity; INSERT OR REPLACE overwrites a row that clashes on a key instead of failing.
 */
package app.dao;

import app.entity.UserEventLocationDetailsBuildingRoomCrossRefEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserEventLocationDetailsBuildingRoomCrossRefInserter extends EntityInsertionAdapter {
    public UserEventLocationDetailsBuildingRoomCrossRefInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `UserEventLocationDetailsBuildingRoomCrossRef` (`locationDetailId`,`buildingRoomId`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        UserEventLocationDetailsBuildingRoomCrossRefEntity userEventLocationDetailsBuildingRoomCrossRefEntity = (UserEventLocationDetailsBuildingRoomCrossRefEntity) obj;
        // Both ids are bound as plain longs with no nullif, so, unlike
        // UserEventLocationDetailsInserter, a 0 is stored as 0; slot 1 is locationDetailId and
        // slot 2 is buildingRoomId, matching the column list.
        statement.bindLong(1, userEventLocationDetailsBuildingRoomCrossRefEntity.locationDetailId);
        statement.bindLong(2, userEventLocationDetailsBuildingRoomCrossRefEntity.buildingRoomId);
    }
}
