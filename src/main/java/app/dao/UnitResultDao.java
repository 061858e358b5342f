/*
 * Binds BaseDao to an AppDatabase and adds no members of its own.
 */
package app.dao;

import edu.fendatix.monashmobile.data.room.database.AppDatabase;

public final class UnitResultDao extends BaseDao {
    public UnitResultDao(AppDatabase remoteDatabase) {
        super(remoteDatabase);
    }
}
