/*
 * Empties the app's Room tables one table at a time. Each delete method borrows its table's shared
 * DELETE statement, runs it in a write transaction of its own on Room's coroutine executor, and
 * hands the statement back, so separate calls commit separately. clearAll instead runs the
 * DataManagementDao default clearAll inside one outer withTransaction block, reached through
 * FunctionWrapper. Every statement holder is built in the constructor from the same RoomDatabase,
 * so all methods act on that one database.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class ClearAllDaoImpl implements DataManagementDao {
    /**
     * Database each statement belongs to; every delete opens and closes its transaction here.
     */
    public final RoomDatabase __db;

    /**
     * Each of these fields holds one table's unconditional DELETE, reused across calls via acquire
     * and release instead of being rebuilt every time.
     */
    public final AssignmentDetailDelete assignmentDetailDelete;

    public final BuildingRoomDelete buildingRoomDelete;

    public final ClassDetailDelete classDetailDelete;

    public final CourseDelete courseDelete;

    public final DatasetMetaDelete datasetMetaDelete;

    public final DisplayPeriodDelete displayPeriodDelete;

    public final ExamDetailDelete examDetailDelete;

    public final QuizDetailDelete quizDetailDelete;

    public final TeachingPeriodDelete teachingPeriodDelete;

    public final TimetableEventDelete timetableEventDelete;

    public final SmartNoticeDelete smartNoticeDelete;

    public final UnitAttemptDelete unitAttemptDelete;

    public final UserEventLocationDelete userEventLocationDelete;

    public final UserEventLocationDetailsDelete userEventLocationDetailsDelete;

    public final UserEventLocationDetailsBuildingRoomCrossRefDelete
            userEventLocationDetailsBuildingRoomCrossRefDelete;

    public final UserRelevantContentCategoryDelete userRelevantContentCategoryDelete;

    public final UserRelevantContentDelete userRelevantContentDelete;

    public final VirtualDeliveryMethodDelete virtualDeliveryMethodDelete;

    /**
     * Creates all eighteen statement holders from the one database passed in, so every delete
     * method below targets that same database.
     */
    public ClearAllDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.assignmentDetailDelete = new AssignmentDetailDelete(__db);
        this.buildingRoomDelete = new BuildingRoomDelete(__db);
        this.classDetailDelete = new ClassDetailDelete(__db);
        this.courseDelete = new CourseDelete(__db);
        this.datasetMetaDelete = new DatasetMetaDelete(__db);
        this.displayPeriodDelete = new DisplayPeriodDelete(__db);
        this.examDetailDelete = new ExamDetailDelete(__db);
        this.quizDetailDelete = new QuizDetailDelete(__db);
        this.teachingPeriodDelete = new TeachingPeriodDelete(__db);
        this.timetableEventDelete = new TimetableEventDelete(__db);
        this.smartNoticeDelete = new SmartNoticeDelete(__db);
        this.unitAttemptDelete = new UnitAttemptDelete(__db);
        this.userEventLocationDelete = new UserEventLocationDelete(__db);
        this.userEventLocationDetailsDelete = new UserEventLocationDetailsDelete(__db);
        this.userEventLocationDetailsBuildingRoomCrossRefDelete =
                new UserEventLocationDetailsBuildingRoomCrossRefDelete(__db);
        this.userRelevantContentCategoryDelete = new UserRelevantContentCategoryDelete(__db);
        this.userRelevantContentDelete = new UserRelevantContentDelete(__db);
        this.virtualDeliveryMethodDelete = new VirtualDeliveryMethodDelete(__db);
    }

    /**
     * Suspends until every AssignmentDetail row is gone. The true flag tells CoroutinesRoom this
     * is transactional write work, so the Callable runs on Room's executor and the coroutine
     * resumes with Unit after the commit.
     */
    public Object deleteAssignmentDetails(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // acquire hands out the shared statement and must be paired with release; the
                // release sits in the finally block so a failing delete still returns it.
                final SupportSQLiteStatement _stmt = assignmentDetailDelete.acquire();
                // The explicit transaction makes the delete all-or-nothing: if executeUpdateDelete
                // throws, setTransactionSuccessful is skipped and endTransaction rolls the
                // deletion back.
                __db.beginTransaction();
                try {
                    // The returned count of deleted rows is ignored; an already empty table just
                    // deletes zero rows without error.
                    _stmt.executeUpdateDelete();
                    // Has to run after the delete and before endTransaction; without it
                    // endTransaction rolls the work back instead of committing.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits or rolls back depending on whether the transaction was marked
                    // successful, and only then returns the statement to its holder.
                    __db.endTransaction();
                    assignmentDetailDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes all ExamDetail rows with the same acquire, delete, commit, release sequence as
     * deleteAssignmentDetails, in a transaction of its own.
     */
    @Override
    public Object deleteExamDetails(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = examDetailDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    examDetailDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Clears UserEventLocationDetails only; rows in UserEventLocationDetailsBuildingRoomCrossRef
     * are left for deleteUserEventLocationDetailsBuildingRoomCrossRefs, a separate call and
     * transaction.
     */
    @Override
    public Object deleteUserEventLocationDetails(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = userEventLocationDetailsDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    userEventLocationDetailsDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties UserEventLocation. Since each method commits on its own, a failure here does not
     * restore tables that earlier calls already cleared.
     */
    @Override
    public Object deleteUserEventLocations(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = userEventLocationDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    userEventLocationDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes every DatasetMeta row through datasetMetaDelete and resumes the caller with Unit
     * once the commit finishes.
     */
    @Override
    public Object deleteDatasetMeta(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = datasetMetaDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    datasetMetaDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties VirtualDeliveryMethod using virtualDeliveryMethodDelete; an exception from the
     * delete propagates to the suspended caller after the rollback.
     */
    @Override
    public Object deleteVirtualDeliveryMethods(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = virtualDeliveryMethodDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    virtualDeliveryMethodDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * The table cleared is UserRelevantContentEntity, as written in UserRelevantContentDelete's
     * SQL.
     */
    @Override
    public Object deleteUserRelevantContent(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = userRelevantContentDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    userRelevantContentDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes every UnitAttempt row in a single-statement write transaction.
     */
    @Override
    public Object deleteUnitAttempts(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = unitAttemptDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    unitAttemptDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties Course through courseDelete; no other table is touched.
     */
    @Override
    public Object deleteCourses(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = courseDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    courseDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes all TeachingPeriod rows, committing independently of the other deletes.
     */
    @Override
    public Object deleteTeachingPeriods(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = teachingPeriodDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    teachingPeriodDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Clears QuizDetail with quizDetailDelete, releasing the statement even when the delete fails.
     */
    @Override
    public Object deleteQuizDetails(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = quizDetailDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    quizDetailDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties ClassDetail in a transaction of its own.
     */
    @Override
    public Object deleteClassDetails(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = classDetailDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    classDetailDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes all BuildingRoom rows; cross-reference rows are not touched here and need their own
     * call.
     */
    @Override
    public Object deleteBuildingRooms(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = buildingRoomDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    buildingRoomDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs DataManagementDao's default clearAll, reached through FunctionWrapper id 0, inside one
     * withTransaction block. Any delete methods of this DAO it calls then open nested transactions
     * inside that outer one, so if any step throws, the whole clear rolls back together.
     */
    @Override
    public Object clearAll(Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new FunctionWrapper(this, 0), $completion);
    }

    /**
     * Clears UserEventLocationDetailsBuildingRoomCrossRef through its own statement, separately
     * from the details delete, so callers choose the order of the two.
     */
    @Override
    public Object deleteUserEventLocationDetailsBuildingRoomCrossRefs(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt =
                        userEventLocationDetailsBuildingRoomCrossRefDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    userEventLocationDetailsBuildingRoomCrossRefDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties UserRelevantContentCategoryEntity, the table named in
     * UserRelevantContentCategoryDelete.
     */
    @Override
    public Object deleteUserRelevantContentCategories(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = userRelevantContentCategoryDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    userRelevantContentCategoryDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row of DisplayPeriodEntity, the table named in DisplayPeriodDelete's SQL.
     */
    @Override
    public Object deleteDisplayPeriods(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = displayPeriodDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    displayPeriodDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties SmartNotice with smartNoticeDelete in a write transaction of its own.
     */
    @Override
    public Object deleteSmartNotices(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = smartNoticeDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    smartNoticeDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties TimetableEvent via timetableEventDelete, in the same single-statement transaction as
     * the other deletes.
     */
    @Override
    public Object deleteAldeTro(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = timetableEventDelete.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    timetableEventDelete.release(_stmt);
                }
            }
        }, $completion);
    }
}
