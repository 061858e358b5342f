package app.dao;

import app.event.CourseInput;
import ei.d_2;
import app.functions.l_2;

import java.util.List;
import java.util.Objects;

public final class InsertUnitsTransaction implements l_2 {
    public final CourseRecordDao instance;
    public final List<CourseInput> units;

    public InsertUnitsTransaction(CourseRecordDao courseRecordDao, List<CourseInput> list) {
        this.instance = courseRecordDao;
        this.units = list;
    }

    @Override
    public final Object o(Object object) {
        CourseRecordDao courseRecordDao = this.instance;
        List<CourseInput> list = this.units;
        Objects.requireNonNull(courseRecordDao);
        return PririRexDao.DefaultImpls.insertAllAcademicRecordCourses(courseRecordDao, list, (d_2)object);
    }
}
