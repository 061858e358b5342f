/*
 * Inserts UserEventLocationDetails rows through Room, replacing any row that clashes on a unique
 * or primary key.
 */
package app.dao;

import app.entity.UserEventLocationDetailsEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserEventLocationDetailsInserter extends EntityInsertionAdapter {
    public UserEventLocationDetailsInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // locationDetailId passes through nullif, so an entity with locationId 5 and
        // locationDetailId 0 is stored as (5, NULL); locationId is stored as given.
        return "INSERT OR REPLACE INTO `UserEventLocationDetails` (`locationId`,`locationDetailId`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        UserEventLocationDetailsEntity userEventLocationDetailsEntity = (UserEventLocationDetailsEntity) obj;
        statement.bindLong(1, userEventLocationDetailsEntity.locationId);
        statement.bindLong(2, userEventLocationDetailsEntity.locationDetailId);
    }
}
