/*
 * Transaction body for CourseRecordDao.clearAllResults: when withTransaction invokes it with its
 * continuation, it runs the PririRexDao interface's default clearAllResults body on the stored
 * DAO.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class ClearAllTransaction implements Function1 {
    public final CourseRecordDao instance;

    public ClearAllTransaction(CourseRecordDao courseRecordDao) {
        this.instance = courseRecordDao;
    }

    @Override
    public final Object invoke(Object object) {
        CourseRecordDao courseRecordDao = this.instance;
        Objects.requireNonNull(courseRecordDao);
        return PririRexDao.DefaultImpls.clearAllResults(courseRecordDao, (Continuation)object);
    }
}
