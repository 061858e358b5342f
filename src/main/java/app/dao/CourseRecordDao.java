package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import ai.m_2;
import androidx.lifecycle.q0_2;
import app.entity.CourseAttempt;
import app.entity.TeachingPeriodEntity;
import app.entity.TeachingPeriodWithUnitAttempts;
import app.entity.UnitAttemptEntity;
import app.event.CourseInput;
import app.results.Course;
import ei.d_2;
import o1.r_2;
import o1.u_2;
import o1.w_2;
import q1.b_2;
import q1.c_2;
import t1.f_2;
import yi.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CourseRecordDao implements PririRexDao {
    public final r_2 database;
    public final CourseInsertAdapter instance;
    public final TeachingPeriodInsertAdapter teachingPeriodInsertAdapter;
    public final UnitAttemptInsertAdapter currentPosition;
    public final CourseDeleteStatement courseDeleteStatement;
    public final TeachingPeriodDeleteStatement teachingPeriodDeleteStatement;
    public final UnitAttemptDeleteStatement unitAttemptDeleteStatement;

    public CourseRecordDao(r_2 roomDatabase) {
        this.database = roomDatabase;
        this.instance = new CourseInsertAdapter(roomDatabase);
        this.teachingPeriodInsertAdapter = new TeachingPeriodInsertAdapter(roomDatabase);
        this.currentPosition = new UnitAttemptInsertAdapter(roomDatabase);
        this.courseDeleteStatement = new CourseDeleteStatement(roomDatabase);
        this.teachingPeriodDeleteStatement = new TeachingPeriodDeleteStatement(roomDatabase);
        this.unitAttemptDeleteStatement = new UnitAttemptDeleteStatement(roomDatabase);
    }

    @Override
    public final g_2<List<Course>> observeAcademicRecords() {
        g_2<List<CourseAttempt>> courses = this.observeCourses();
        return new TimetableFlow(courses, this);
    }

    public final Object getTeachingPeriods(String courseCode, d_2<? super List<TeachingPeriodEntity>> continuation) {
        w_2 query = w_2.c("SELECT * FROM TeachingPeriod WHERE courseCode = ?", 1);
        if (courseCode == null) {
            query.H(1);
        } else {
            query.w(1, courseCode);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return q0_2.c(this.database, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = c_2.b(CourseRecordDao.this.database, query, false);
                ArrayList<TeachingPeriodEntity> list;
                try {
                    int recordIdIndex = b_2.b(cursor, "recordId");
                    int courseCodeIndex = b_2.b(cursor, "courseCode");
                    int descriptionIndex = b_2.b(cursor, "description");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowRecordId = cursor.isNull(recordIdIndex) ? null : cursor.getString(recordIdIndex);
                        String rowCourseCode = cursor.isNull(courseCodeIndex) ? null : cursor.getString(courseCodeIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        list.add(new TeachingPeriodEntity(rowRecordId, rowCourseCode, description));
                    }
                } finally {
                    cursor.close();
                    query.p();
                }
                return list;
            }
        }, continuation);
    }

    public final g_2<List<CourseAttempt>> observeCourses() {
        w_2 query = w_2.c("SELECT * FROM Course", 0);
        return q0_2.b(this.database, new String[]{"Course"}, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = c_2.b(CourseRecordDao.this.database, query, false);
                ArrayList<CourseAttempt> list;
                try {
                    int codeIndex = b_2.b(cursor, "code");
                    int titleIndex = b_2.b(cursor, "title");
                    int attemptStatusIndex = b_2.b(cursor, "attemptStatus");
                    int weightedAverageMarkIndex = b_2.b(cursor, "weightedAverageMark");
                    int gradePointAverageIndex = b_2.b(cursor, "gradePointAverage");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String code = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String attemptStatus = cursor.isNull(attemptStatusIndex) ? null : cursor.getString(attemptStatusIndex);
                        String weightedAverageMark = cursor.isNull(weightedAverageMarkIndex) ? null : cursor.getString(weightedAverageMarkIndex);
                        String gradePointAverage = cursor.isNull(gradePointAverageIndex) ? null : cursor.getString(gradePointAverageIndex);
                        list.add(new CourseAttempt(code, title, attemptStatus, weightedAverageMark, gradePointAverage));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // The query stays open for the flow's lifetime and is released with the callable.
            @Override
            public final void finalize() {
                query.p();
            }
        });
    }

    @Override
    public final Object insertAllAcademicRecordCourses(List<CourseInput> list, d_2<? super m_2> continuation) {
        return u_2.b(this.database, new InsertUnitsTransaction(this, list), continuation);
    }

    @Override
    public final Object clearAllResults(d_2<? super m_2> continuation) {
        return u_2.b(this.database, new ClearAllTransaction(this), continuation);
    }

    @Override
    public final Object getTeachingPeriodsWithUnitAttempts(String courseCode, d_2<? super List<TeachingPeriodWithUnitAttempts>> continuation) {
        return u_2.b(this.database, new DaoTransactionCall(this, courseCode, 0), continuation);
    }

    @Override
    public final Object getUnitAttempts(String recordId, String courseCode, d_2<? super List<UnitAttemptEntity>> continuation) {
        w_2 query = w_2.c("SELECT * FROM UnitAttempt WHERE recordId = ? AND courseCode = ?", 2);
        if (recordId == null) {
            query.H(1);
        } else {
            query.w(1, recordId);
        }
        if (courseCode == null) {
            query.H(2);
        } else {
            query.w(2, courseCode);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return q0_2.c(this.database, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = c_2.b(CourseRecordDao.this.database, query, false);
                ArrayList<UnitAttemptEntity> list;
                try {
                    int recordIdIndex = b_2.b(cursor, "recordId");
                    int unitCodeIndex = b_2.b(cursor, "unitCode");
                    int unitTitleIndex = b_2.b(cursor, "unitTitle");
                    int courseCodeIndex = b_2.b(cursor, "courseCode");
                    int markIndex = b_2.b(cursor, "mark");
                    int gradeIndex = b_2.b(cursor, "grade");
                    int resultTypeIndex = b_2.b(cursor, "resultType");
                    int statusIndex = b_2.b(cursor, "status");
                    int unitIdIndex = b_2.b(cursor, "unitId");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowRecordId = cursor.isNull(recordIdIndex) ? null : cursor.getString(recordIdIndex);
                        String unitCode = cursor.isNull(unitCodeIndex) ? null : cursor.getString(unitCodeIndex);
                        String unitTitle = cursor.isNull(unitTitleIndex) ? null : cursor.getString(unitTitleIndex);
                        String rowCourseCode = cursor.isNull(courseCodeIndex) ? null : cursor.getString(courseCodeIndex);
                        Integer mark = cursor.isNull(markIndex) ? null : Integer.valueOf(cursor.getInt(markIndex));
                        String grade = cursor.isNull(gradeIndex) ? null : cursor.getString(gradeIndex);
                        String resultType = cursor.isNull(resultTypeIndex) ? null : cursor.getString(resultTypeIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        long unitId = cursor.getLong(unitIdIndex);
                        list.add(new UnitAttemptEntity(rowRecordId, unitCode, unitTitle, rowCourseCode, mark, grade, resultType, status, unitId));
                    }
                } finally {
                    cursor.close();
                    query.p();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public final Object insertUnitAttempt(UnitAttemptEntity unitAttempt, d_2<? super m_2> continuation) {
        return q0_2.d(this.database, new Callable() {
            @Override
            public final Object call() {
                CourseRecordDao.this.database.c();
                try {
                    CourseRecordDao.this.currentPosition.g(unitAttempt);
                    CourseRecordDao.this.database.o();
                    return m_2.a;
                } finally {
                    CourseRecordDao.this.database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearTeachingPeriods(d_2<? super m_2> continuation) {
        return q0_2.d(this.database, new Callable() {
            @Override
            public final Object call() {
                f_2 statement = CourseRecordDao.this.teachingPeriodDeleteStatement.a();
                CourseRecordDao.this.database.c();
                try {
                    statement.C();
                    CourseRecordDao.this.database.o();
                    return m_2.a;
                } finally {
                    CourseRecordDao.this.database.k();
                    CourseRecordDao.this.teachingPeriodDeleteStatement.d(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertTeachingPeriod(TeachingPeriodEntity teachingPeriod, d_2<? super m_2> continuation) {
        return q0_2.d(this.database, new Callable() {
            @Override
            public final Object call() {
                CourseRecordDao.this.database.c();
                try {
                    CourseRecordDao.this.teachingPeriodInsertAdapter.g(teachingPeriod);
                    CourseRecordDao.this.database.o();
                    return m_2.a;
                } finally {
                    CourseRecordDao.this.database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertCourseAttempt(CourseAttempt course, d_2<? super m_2> continuation) {
        return q0_2.d(this.database, new Callable() {
            @Override
            public final Object call() {
                CourseRecordDao.this.database.c();
                try {
                    CourseRecordDao.this.instance.g(course);
                    CourseRecordDao.this.database.o();
                    return m_2.a;
                } finally {
                    CourseRecordDao.this.database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearCourseAttempts(d_2<? super m_2> continuation) {
        return q0_2.d(this.database, new Callable() {
            @Override
            public final Object call() {
                f_2 statement = CourseRecordDao.this.unitAttemptDeleteStatement.a();
                CourseRecordDao.this.database.c();
                try {
                    statement.C();
                    CourseRecordDao.this.database.o();
                    return m_2.a;
                } finally {
                    CourseRecordDao.this.database.k();
                    CourseRecordDao.this.unitAttemptDeleteStatement.d(statement);
                }
            }
        }, continuation);
    }

    public final Object deleteAllCourses(d_2<? super m_2> continuation) {
        return q0_2.d(this.database, new Callable() {
            @Override
            public final Object call() {
                f_2 statement = CourseRecordDao.this.courseDeleteStatement.a();
                CourseRecordDao.this.database.c();
                try {
                    statement.C();
                    CourseRecordDao.this.database.o();
                    return m_2.a;
                } finally {
                    CourseRecordDao.this.database.k();
                    CourseRecordDao.this.courseDeleteStatement.d(statement);
                }
            }
        }, continuation);
    }
}
