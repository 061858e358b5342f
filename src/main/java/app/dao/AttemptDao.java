package app.dao;

import app.event.CourseInput;
import ai.m_2;
import ei.d_2;
import edu.fendatix.monashmobile.data.room.database.AppDatabase;
import o1.u_2;

import java.util.List;

public final class AttemptDao extends PririRexCache {
    public final AppDatabase database;

    public AttemptDao(AppDatabase appDatabase) {
        super(appDatabase);
        this.database = appDatabase;
    }

    @Override
    public final Object cacheResults(long start, long end, List<CourseInput> units, d_2<? super m_2> completion) {
        return u_2.b(this.database, new SaveAttemptsTransaction(this, start, end, units), completion);
    }
}
