package app.dao;

import ei.d_2;
import app.functions.l_2;

import java.util.Objects;

public final class ClearAllTransaction implements l_2 {
    public final CourseRecordDao instance;

    public ClearAllTransaction(CourseRecordDao courseRecordDao) {
        this.instance = courseRecordDao;
    }

    @Override
    public final Object o(Object object) {
        CourseRecordDao courseRecordDao = this.instance;
        Objects.requireNonNull(courseRecordDao);
        return PririRexDao.DefaultImpls.clearAllResults(courseRecordDao, (d_2)object);
    }
}
