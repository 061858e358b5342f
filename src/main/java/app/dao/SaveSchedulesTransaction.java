package app.dao;

import ei.d_2;
import app.functions.l_2;

import java.util.List;
import java.util.Objects;

public final class SaveSchedulesTransaction implements l_2 {
    public final ScheduleDao dao;
    public final long start;
    public final List units;
    public final boolean end;
    public final long interval;

    public SaveSchedulesTransaction(ScheduleDao scheduleDao, List list, long start, long interval, boolean end) {
        this.dao = scheduleDao;
        this.units = list;
        this.start = start;
        this.interval = interval;
        this.end = end;
    }

    @Override
    public final Object o(Object object) {
        ScheduleDao scheduleDao = this.dao;
        List list = this.units;
        long start = this.start;
        long interval = this.interval;
        boolean end = this.end;
        Objects.requireNonNull(scheduleDao);
        return UserTimetableEventDatasetDao.replaceEventsImpl(scheduleDao, list, start, interval, end, (d_2)object);
    }
}
