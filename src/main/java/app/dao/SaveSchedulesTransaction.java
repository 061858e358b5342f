/*
 * Transaction body for ScheduleDao.replaceEvents: it captures the DAO, event list, start, interval
 * and flag, and invoke passes them in that same order, with the transaction's continuation, to
 * UserTimetableEventDatasetDao.replaceEventsImpl.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class SaveSchedulesTransaction implements Function1 {
    public final ScheduleDao dao;
    public final long start;
    public final List units;
    public final boolean end;
    public final long interval;

    /**
     * start and interval are both long, so swapping them at a call site compiles but changes the
     * values replaceEventsImpl receives.
     */
    public SaveSchedulesTransaction(ScheduleDao scheduleDao, List list, long start, long interval, boolean end) {
        this.dao = scheduleDao;
        this.units = list;
        this.start = start;
        this.interval = interval;
        this.end = end;
    }

    @Override
    public final Object invoke(Object object) {
        ScheduleDao scheduleDao = this.dao;
        List list = this.units;
        long start = this.start;
        long interval = this.interval;
        boolean end = this.end;
        Objects.requireNonNull(scheduleDao);
        return UserTimetableEventDatasetDao.replaceEventsImpl(scheduleDao, list, start, interval, end, (Continuation)object);
    }
}
