/*
 * UserTimetableEventDatasetDao bound to an AppDatabase whose two write paths, replaceEvents and
 * updateDataset, each run inside a Room withTransaction block, so a failure partway through rolls
 * back the whole write.
 */
package app.dao;

import kotlin.Unit;
import app.event.TimetableEventRecord;
import kotlin.coroutines.Continuation;
import edu.fendatix.monashmobile.data.room.database.AppDatabase;
import androidx.room.RoomDatabaseKt;

import java.util.List;

public final class ScheduleDao extends UserTimetableEventDatasetDao {
    public final AppDatabase database;

    public ScheduleDao(AppDatabase appDatabase) {
        super(appDatabase);
        this.database = appDatabase;
    }

    @Override
    public final Object replaceEvents(List<TimetableEventRecord> list, long start, long interval, boolean end, Continuation<? super Unit> continuation) {
        // replaceEventsImpl runs through SaveSchedulesTransaction with the arguments unchanged; an
        // exception inside it aborts the transaction.
        return RoomDatabaseKt.withTransaction(this.database, new SaveSchedulesTransaction(this, list, start, interval, end), continuation);
    }

    /**
     * super inside the lambda reaches the inherited method rather than this override, so the call
     * does not recurse.
     */
    @Override
    public final Object updateDataset(long start, long interval, boolean end, Continuation<? super Unit> continuation) {
        // Runs the inherited update inside a single transaction.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> super.updateDataset(start, interval, end, (Continuation)transactionContinuation), continuation);
    }
}
