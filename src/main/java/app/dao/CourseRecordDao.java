/*
 * Room data access for the Course, TeachingPeriod and UnitAttempt tables. The constructor builds
 * one insert adapter and one shared delete statement per table against the same RoomDatabase.
 * Single-row inserts and full-table deletes run as suspend calls through CoroutinesRoom.execute on
 * the transaction path, one-shot reads run through execute with a CancellationSignal, and Course
 * changes are watched through a Flow. The bulk operations open a withTransaction block whose body
 * calls back into the PririRexDao default implementations, so those interface bodies run against
 * this DAO inside one transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import app.entity.CourseAttempt;
import app.entity.TeachingPeriodEntity;
import app.entity.TeachingPeriodWithUnitAttempts;
import app.entity.UnitAttemptEntity;
import app.event.CourseInput;
import app.results.Course;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CourseRecordDao implements PririRexDao {
    /**
     * Shared by every adapter and statement below; all queries and transactions on this DAO go
     * through it.
     */
    public final RoomDatabase database;
    /**
     * Insert adapter for the Course table, used by insertCourseAttempt.
     */
    public final CourseInsertAdapter instance;
    public final TeachingPeriodInsertAdapter teachingPeriodInsertAdapter;
    /**
     * Insert adapter for the UnitAttempt table, used by insertUnitAttempt.
     */
    public final UnitAttemptInsertAdapter currentPosition;
    /**
     * Each delete statement is compiled once, then borrowed with acquire and handed back with
     * release around a single use.
     */
    public final CourseDeleteStatement courseDeleteStatement;
    public final TeachingPeriodDeleteStatement teachingPeriodDeleteStatement;
    public final UnitAttemptDeleteStatement unitAttemptDeleteStatement;

    public CourseRecordDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.instance = new CourseInsertAdapter(roomDatabase);
        this.teachingPeriodInsertAdapter = new TeachingPeriodInsertAdapter(roomDatabase);
        this.currentPosition = new UnitAttemptInsertAdapter(roomDatabase);
        this.courseDeleteStatement = new CourseDeleteStatement(roomDatabase);
        this.teachingPeriodDeleteStatement = new TeachingPeriodDeleteStatement(roomDatabase);
        this.unitAttemptDeleteStatement = new UnitAttemptDeleteStatement(roomDatabase);
    }

    /**
     * Every emission of the Course flow passes through TimetableFlow, which is also given this
     * DAO; the casts through raw Flow only change the declared element type and convert nothing.
     */
    @Override
    public final Flow<List<Course>> observeAcademicRecords() {
        Flow<List<CourseAttempt>> courses = this.observeCourses();
        return (Flow<List<Course>>) (Flow) new TimetableFlow(courses, this);
    }

    /**
     * One-shot read of the TeachingPeriod rows for a course code. A null code binds SQL NULL, and
     * since courseCode = NULL is never true in SQL, a null argument yields an empty list.
     */
    public final Object getTeachingPeriods(String courseCode, Continuation<? super List<TeachingPeriodEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TeachingPeriod WHERE courseCode = ?", 1);
        if (courseCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, courseCode);
        }
        // Cancelling the calling coroutine signals this so the running query can be aborted.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                // Runs on Room's query executor; getColumnIndexOrThrow throws if a column is
                // missing, for example after a schema change, rather than reading from a wrong
                // index.
                Cursor cursor = DBUtil.query(CourseRecordDao.this.database, query, false);
                ArrayList<TeachingPeriodEntity> list;
                try {
                    int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordId");
                    int courseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "courseCode");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    // Pre-sized to the row count; no matching rows gives an empty list, never
                    // null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowRecordId = cursor.isNull(recordIdIndex) ? null : cursor.getString(recordIdIndex);
                        String rowCourseCode = cursor.isNull(courseCodeIndex) ? null : cursor.getString(courseCodeIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        list.add(new TeachingPeriodEntity(rowRecordId, rowCourseCode, description));
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if reading throws; a
                    // released query must not be used again, so each call acquires its own.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Unlike the one-shot reads, this returns a Flow that re-runs the callable whenever Room marks
     * the Course table changed, so any insert or delete on Course makes it emit a fresh full list.
     */
    public final Flow<List<CourseAttempt>> observeCourses() {
        // Zero bind arguments: the query reads the whole table with no filter.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Course", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Course"}, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = DBUtil.query(CourseRecordDao.this.database, query, false);
                ArrayList<CourseAttempt> list;
                try {
                    int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int attemptStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attemptStatus");
                    int weightedAverageMarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weightedAverageMark");
                    int gradePointAverageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gradePointAverage");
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
                    // Only the cursor is closed here, because the same query is run again on every
                    // later emission of the flow.
                    cursor.close();
                }
                return list;
            }

            // The query stays open for the flow's lifetime and is released with the callable.
            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    /**
     * Opens one transaction and runs the PririRexDao default insertAllAcademicRecordCourses inside
     * it through InsertUnitsTransaction, so the list is written all or nothing.
     */
    @Override
    public final Object insertAllAcademicRecordCourses(List<CourseInput> list, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new InsertUnitsTransaction(this, list), continuation);
    }

    /**
     * ClearAllTransaction calls the interface default body rather than this override, so the clear
     * runs once inside this single transaction instead of re-entering the method.
     */
    @Override
    public final Object clearAllResults(Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new ClearAllTransaction(this), continuation);
    }

    @Override
    public final Object getTeachingPeriodsWithUnitAttempts(String courseCode, Continuation<? super List<TeachingPeriodWithUnitAttempts>> continuation) {
        // The 0 selects the CourseRecordDao branch in DaoTransactionCall; inside the transaction,
        // the reads of teaching periods and their unit attempts see one consistent state of the
        // tables.
        return RoomDatabaseKt.withTransaction(this.database, new DaoTransactionCall(this, courseCode, 0), continuation);
    }

    /**
     * Both filters bind NULL when their argument is null, and in SQL = NULL never matches, so a
     * null recordId or courseCode returns an empty list.
     */
    @Override
    public final Object getUnitAttempts(String recordId, String courseCode, Continuation<? super List<UnitAttemptEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UnitAttempt WHERE recordId = ? AND courseCode = ?", 2);
        if (recordId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, recordId);
        }
        if (courseCode == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, courseCode);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = DBUtil.query(CourseRecordDao.this.database, query, false);
                ArrayList<UnitAttemptEntity> list;
                try {
                    int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordId");
                    int unitCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unitCode");
                    int unitTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unitTitle");
                    int courseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "courseCode");
                    int markIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
                    int gradeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "grade");
                    int resultTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resultType");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int unitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unitId");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowRecordId = cursor.isNull(recordIdIndex) ? null : cursor.getString(recordIdIndex);
                        String unitCode = cursor.isNull(unitCodeIndex) ? null : cursor.getString(unitCodeIndex);
                        String unitTitle = cursor.isNull(unitTitleIndex) ? null : cursor.getString(unitTitleIndex);
                        String rowCourseCode = cursor.isNull(courseCodeIndex) ? null : cursor.getString(courseCodeIndex);
                        // mark keeps SQL NULL as a null Integer, so an unmarked attempt stays
                        // distinct from a mark of 0.
                        Integer mark = cursor.isNull(markIndex) ? null : Integer.valueOf(cursor.getInt(markIndex));
                        String grade = cursor.isNull(gradeIndex) ? null : cursor.getString(gradeIndex);
                        String resultType = cursor.isNull(resultTypeIndex) ? null : cursor.getString(resultTypeIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        long unitId = cursor.getLong(unitIdIndex);
                        list.add(new UnitAttemptEntity(rowRecordId, unitCode, unitTitle, rowCourseCode, mark, grade, resultType, status, unitId));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Single-row insert in its own transaction: setTransactionSuccessful is reached only if insert
     * returns, so a thrown error ends the transaction uncommitted and nothing is written.
     */
    @Override
    public final Object insertUnitAttempt(UnitAttemptEntity unitAttempt, Continuation<? super Unit> continuation) {
        // Passing true routes the callable through Room's transaction path rather than the plain
        // query path used by the reads.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                CourseRecordDao.this.database.beginTransaction();
                try {
                    CourseRecordDao.this.currentPosition.insert(unitAttempt);
                    CourseRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CourseRecordDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Empties TeachingPeriod entirely. The statement is acquired before the transaction and
     * released after endTransaction in the finally, so it returns to the shared slot whether the
     * delete commits or throws.
     */
    @Override
    public final Object clearTeachingPeriods(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement statement = CourseRecordDao.this.teachingPeriodDeleteStatement.acquire();
                CourseRecordDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    CourseRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CourseRecordDao.this.database.endTransaction();
                    CourseRecordDao.this.teachingPeriodDeleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Inserts one TeachingPeriod row; with INSERT OR REPLACE a clashing key overwrites the earlier
     * row.
     */
    @Override
    public final Object insertTeachingPeriod(TeachingPeriodEntity teachingPeriod, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                CourseRecordDao.this.database.beginTransaction();
                try {
                    CourseRecordDao.this.teachingPeriodInsertAdapter.insert(teachingPeriod);
                    CourseRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CourseRecordDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same commit-or-roll-back pattern for one Course row through the instance adapter; since
     * observeCourses watches Course, a committed insert triggers a new emission.
     */
    @Override
    public final Object insertCourseAttempt(CourseAttempt course, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                CourseRecordDao.this.database.beginTransaction();
                try {
                    CourseRecordDao.this.instance.insert(course);
                    CourseRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CourseRecordDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every UnitAttempt row through unitAttemptDeleteStatement; Course and TeachingPeriod
     * rows are left in place.
     */
    @Override
    public final Object clearCourseAttempts(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement statement = CourseRecordDao.this.unitAttemptDeleteStatement.acquire();
                CourseRecordDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    CourseRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CourseRecordDao.this.database.endTransaction();
                    CourseRecordDao.this.unitAttemptDeleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Empties the Course table outside the PririRexDao overrides; because observeCourses watches
     * Course, any active observer then receives an empty list.
     */
    public final Object deleteAllCourses(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement statement = CourseRecordDao.this.courseDeleteStatement.acquire();
                CourseRecordDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    CourseRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CourseRecordDao.this.database.endTransaction();
                    CourseRecordDao.this.courseDeleteStatement.release(statement);
                }
            }
        }, continuation);
    }
}
