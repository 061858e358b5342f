/*
 * One Function1 shared by three withTransaction blocks: classId picks which DAO default body
 * invoke runs, and instance and argument are cast to match that branch. invoke receives the
 * transaction's continuation and passes it on unchanged.
 */
package app.dao;

import app.entity.ComponentConfiguration;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class DaoTransactionCall implements Function1 {
    public final int classId;
    public final Object argument;
    public final Object instance;

    /**
     * Arguments are the DAO, its single argument and the branch selector; a mismatched pair throws
     * ClassCastException in invoke, for example classId 1 with a CourseRecordDao.
     */
    public DaoTransactionCall(Object object, Object object2, int n4) {
        this.classId = n4;
        this.instance = object;
        this.argument = object2;
    }

    @Override
    public final Object invoke(Object object) {
        // Case 0 has no body and leaves the switch, reaching the CourseRecordDao code after it; 1
        // upserts a ComponentConfiguration; every other value, such as 2, takes the default
        // timetable insertAll branch.
        switch (this.classId) {
            default: {
                TimetableRepositoryImpl timetableRepositoryImpl = (TimetableRepositoryImpl)this.instance;
                List list = (List)this.argument;
                Objects.requireNonNull(timetableRepositoryImpl);
                return UserTimetableEventDao.DefaultImpls.insertAll(timetableRepositoryImpl, list, (Continuation)object);
            }
            case 1: {
                ComponentConfigurationDaoImpl componentConfigurationDaoImpl = (ComponentConfigurationDaoImpl)this.instance;
                ComponentConfiguration componentConfiguration = (ComponentConfiguration)this.argument;
                Objects.requireNonNull(componentConfigurationDaoImpl);
                return ComponentConfigurationDao.DefaultImpls.upsert(componentConfigurationDaoImpl, componentConfiguration, (Continuation)object);
            }
            case 0: 
        }
        CourseRecordDao courseRecordDao = (CourseRecordDao)this.instance;
        String courseCode = (String)this.argument;
        Objects.requireNonNull(courseRecordDao);
        return PririRexDao.DefaultImpls.getTeachingPeriodsWithUnitAttempts(courseRecordDao, courseCode, (Continuation)object);
    }
}
