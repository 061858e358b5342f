/*
 * Saves an academic record for a start and end range atomically: cacheAcademicRecord wraps the
 * inherited PririRexCache.storeResults in a Room withTransaction block built by
 * SaveAttemptsTransaction.
 */
package app.dao;

import app.event.CourseInput;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import edu.fendatix.monashmobile.data.room.database.AppDatabase;
import androidx.room.RoomDatabaseKt;

import java.util.List;

public final class AttemptDao extends PririRexCache {
    public final AppDatabase database;

    public AttemptDao(AppDatabase appDatabase) {
        super(appDatabase);
        this.database = appDatabase;
    }

    @Override
    public final Object cacheAcademicRecord(long start, long end, List<CourseInput> units, Continuation<? super Unit> completion) {
        // If storeResults throws, the whole transaction rolls back, so a failed save leaves no
        // partial record behind.
        return RoomDatabaseKt.withTransaction(this.database, new SaveAttemptsTransaction(this, start, end, units), completion);
    }
}
