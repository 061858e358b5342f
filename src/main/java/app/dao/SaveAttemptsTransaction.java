package app.dao;

import app.event.CourseInput;
import ei.d_2;
import app.functions.l_2;

import java.util.List;
import java.util.Objects;

public final class SaveAttemptsTransaction implements l_2 {
    public final long end;
    public final List<CourseInput> units;
    public final AttemptDao dao;
    public final long until;

    public SaveAttemptsTransaction(AttemptDao attemptDao, long first, long second, List<CourseInput> list) {
        this.dao = attemptDao;
        this.end = first;
        this.until = second;
        this.units = list;
    }

    @Override
    public final Object o(Object object) {
        AttemptDao attemptDao = this.dao;
        long first = this.end;
        long second = this.until;
        List<CourseInput> list = this.units;
        Objects.requireNonNull(attemptDao);
        return PririRexCache.storeResults(attemptDao, first, second, list, (d_2)object);
    }
}
