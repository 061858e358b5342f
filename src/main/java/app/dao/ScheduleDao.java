package app.dao;

import ai.m_2;
import app.event.TimetableEventRecord;
import ei.d_2;
import edu.fendatix.monashmobile.data.room.database.AppDatabase;
import o1.u_2;

import java.util.List;

public final class ScheduleDao extends UserTimetableEventDatasetDao {
    public final AppDatabase database;

    public ScheduleDao(AppDatabase appDatabase) {
        super(appDatabase);
        this.database = appDatabase;
    }

    @Override
    public final Object replaceEvents(List<TimetableEventRecord> list, long start, long interval, boolean end, d_2<? super m_2> continuation) {
        return u_2.b(this.database, new SaveSchedulesTransaction(this, list, start, interval, end), continuation);
    }

    @Override
    public final Object updateDataset(long start, long interval, boolean end, d_2<? super m_2> continuation) {
        // Runs the inherited update inside a single transaction.
        return u_2.b(this.database, transactionContinuation -> super.updateDataset(start, interval, end, (d_2)transactionContinuation), continuation);
    }
}
