/*
 * Transaction body for AttemptDao.cacheAcademicRecord: it captures the DAO, two range bounds and
 * the CourseInput list, then runs PririRexCache.storeResults with the continuation that
 * withTransaction supplies.
 */
package app.dao;

import app.event.CourseInput;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class SaveAttemptsTransaction implements Function1 {
    public final long end;
    public final List<CourseInput> units;
    public final AttemptDao dao;
    public final long until;

    /**
     * Field names are offset from the values they hold: end stores first and until stores second,
     * so first 100 and second 200 give end 100 and until 200, and storeResults still receives 100
     * then 200.
     */
    public SaveAttemptsTransaction(AttemptDao attemptDao, long first, long second, List<CourseInput> list) {
        this.dao = attemptDao;
        this.end = first;
        this.until = second;
        this.units = list;
    }

    @Override
    public final Object invoke(Object object) {
        AttemptDao attemptDao = this.dao;
        long first = this.end;
        long second = this.until;
        List<CourseInput> list = this.units;
        Objects.requireNonNull(attemptDao);
        return PririRexCache.storeResults(attemptDao, first, second, list, (Continuation)object);
    }
}
