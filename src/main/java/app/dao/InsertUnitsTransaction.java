/*
 * Transaction body for CourseRecordDao.insertAllAcademicRecordCourses: it holds the DAO and the
 * CourseInput list and, when withTransaction invokes it with its continuation, runs the
 * PririRexDao default insertAllAcademicRecordCourses on them.
 */
package app.dao;

import app.event.CourseInput;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class InsertUnitsTransaction implements Function1 {
    public final CourseRecordDao instance;
    public final List<CourseInput> units;

    public InsertUnitsTransaction(CourseRecordDao courseRecordDao, List<CourseInput> list) {
        this.instance = courseRecordDao;
        this.units = list;
    }

    @Override
    public final Object invoke(Object object) {
        CourseRecordDao courseRecordDao = this.instance;
        List<CourseInput> list = this.units;
        // A null DAO fails here with NullPointerException before any write happens.
        Objects.requireNonNull(courseRecordDao);
        return PririRexDao.DefaultImpls.insertAllAcademicRecordCourses(courseRecordDao, list, (Continuation)object);
    }
}
