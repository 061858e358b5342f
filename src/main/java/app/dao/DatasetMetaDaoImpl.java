/*
 * Implements DatasetMetaDao on a Room database, keeping rows in the DatasetMeta table that hold a
 * dataset name, update, trigger and failure timestamps, an attempt count and an in-progress flag.
 * Each call turns the Dataset enum into its stored name with datasetToName, binds it into a
 * prepared query or a shared UPDATE statement, and runs it through CoroutinesRoom so suspending
 * callers get the result. Writes run inside a database transaction; reads are either one-shot
 * queries or a flow that re-queries whenever DatasetMeta changes. onDatasetUpdated,
 * onDatasetFetchTriggered and shouldFetch hand control to helper functions or the interface's
 * shared logic, passing this DAO so that logic can call back into the queries here.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.DatasetMetaEntity;

import edu.fendatix.monashmobile.domain.common.model.DatasetMeta;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class DatasetMetaDaoImpl implements DatasetMetaDao {
    public final RoomDatabase database;
    /**
     * Writes whole entities; the bind indexes below follow the column order in the INSERT text, so
     * adding a column means changing both together.
     */
    public final EntityInsertionAdapter<DatasetMetaEntity> insertAdapter;
    /**
     * The three shared UPDATE statements are reused across calls, so every acquire below is paired
     * with a release on both the success and the failure path.
     */
    public final SetAttemptUnderwayStatement setAttemptUnderwayStatement;
    public final UpdateStatusStatement updateStatusStatement;
    public final UpdateTriggeredStatement updateTriggeredStatement;

    public DatasetMetaDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DatasetMetaEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique key overwrite the old one.
                // nullif(?, 0) turns a rowId of 0 into NULL: an entity with rowId 0 is written
                // with NULL for rowId, while rowId 7 is written as 7.
                return "INSERT OR REPLACE INTO `DatasetMeta` (`dataset`,`updatedAt`,`triggeredAt`,`failedAt`,`attemptCount`,`isAttemptUnderway`,`rowId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DatasetMetaEntity entity) {
                // A null dataset is stored as SQL NULL instead of going through datasetToName.
                if (entity.dataset == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, DatasetMetaDaoImpl.this.datasetToName(entity.dataset));
                }
                statement.bindLong(2, entity.updatedAt);
                statement.bindLong(3, entity.triggeredAt);
                statement.bindLong(4, entity.failedAt);
                statement.bindLong(5, entity.attemptCount);
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back in
                // observeFetchRecords as non-zero meaning true.
                statement.bindLong(6, entity.isAttemptUnderway ? 1L : 0L);
                statement.bindLong(7, entity.rowId);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.setAttemptUnderwayStatement = new SetAttemptUnderwayStatement(database);
        new AtomicBoolean(false);
        this.updateStatusStatement = new UpdateStatusStatement(database);
        this.updateTriggeredStatement = new UpdateTriggeredStatement(database);
    }

    /**
     * Maps by ordinal position, so each fixed string must stay in step with the enum's constant
     * order and with datasetFromName. For example ordinal 2 gives "TIMETABLE_EVENTS", which
     * datasetFromName turns back into TIMETABLE_EVENTS.
     */
    public final String datasetToName(DatasetMeta.Dataset dataset) {
        if (dataset == null) {
            return null;
        }
        int ordinal = dataset.ordinal();
        if (ordinal == 0) {
            return "UNIT_TESTING";
        }
        if (ordinal == 1) {
            return "SMART_NOTICES";
        }
        if (ordinal == 2) {
            return "TIMETABLE_EVENTS";
        }
        if (ordinal == 3) {
            return "USER_RELEVANT_CONTENT";
        }
        if (ordinal == 4) {
            return "ACADEMIC_RESULTS";
        }
        // Any ordinal past 4 has no stored name, so writing such a dataset fails here instead of
        // storing an unreadable value.
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + dataset);
    }

    /**
     * Runs the SetAttemptUnderwayStatement UPDATE, setting isAttemptUnderway for the given
     * dataset, and returns the number of rows it changed.
     */
    @Override // app.dao.DatasetMetaDao
    public Object countFetchRecords(final DatasetMeta.Dataset dataset, final boolean isAttemptUnderway, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = DatasetMetaDaoImpl.this.setAttemptUnderwayStatement.acquire();
                statement.bindLong(1, isAttemptUnderway ? 1L : 0L);
                DatasetMeta.Dataset boundDataset = dataset;
                // Binding NULL makes the clause dataset=NULL, which SQL never treats as true, so a
                // null dataset changes no rows and the call returns 0.
                if (boundDataset == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, DatasetMetaDaoImpl.this.datasetToName(boundDataset));
                }
                // Without setTransactionSuccessful, endTransaction rolls the update back; so on
                // the catch path an exception undoes any change before it is rethrown.
                DatasetMetaDaoImpl.this.database.beginTransaction();
                try {
                    Integer updatedRows = Integer.valueOf(statement.executeUpdateDelete());
                    DatasetMetaDaoImpl.this.database.setTransactionSuccessful();
                    DatasetMetaDaoImpl.this.database.endTransaction();
                    // The statement is released only after the transaction ends, so another caller
                    // cannot rebind it while this update is still in progress.
                    DatasetMetaDaoImpl.this.setAttemptUnderwayStatement.release(statement);
                    return updatedRows;
                } catch (Throwable throwable) {
                    DatasetMetaDaoImpl.this.database.endTransaction();
                    DatasetMetaDaoImpl.this.setAttemptUnderwayStatement.release(statement);
                    throw throwable;
                }
            }
        }, continuation);
    }

    /**
     * Inverse of datasetToName, used when reading rows; a stored name outside the five known
     * values throws, so a bad row fails the read instead of yielding null.
     */
    public static DatasetMeta.Dataset datasetFromName(DatasetMetaDaoImpl dao, String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "TIMETABLE_EVENTS":
                return DatasetMeta.Dataset.TIMETABLE_EVENTS;
            case "SMART_NOTICES":
                return DatasetMeta.Dataset.SMART_NOTICES;
            case "UNIT_TESTING":
                return DatasetMeta.Dataset.UNIT_TESTING;
            case "USER_RELEVANT_CONTENT":
                return DatasetMeta.Dataset.USER_RELEVANT_CONTENT;
            case "ACADEMIC_RESULTS":
                return DatasetMeta.Dataset.ACADEMIC_RESULTS;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + name);
        }
    }

    @Override // app.dao.DatasetMetaDao
    public Object getLastFetchTime(final DatasetMeta.Dataset dataset, Continuation<? super Long> continuation) {
        // The query is acquired and bound on the calling thread, and the callable releases it
        // after its single run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT updatedAt FROM DatasetMeta WHERE dataset=?", 1);
        if (dataset == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, datasetToName(dataset));
        }
        // The false flag means the read is not wrapped in a transaction; the CancellationSignal
        // lets Room stop the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                Long result;
                Cursor cursor = DBUtil.query(DatasetMetaDaoImpl.this.database, query, false);
                try {
                    // Null is returned both when no row matches and when updatedAt is NULL; for
                    // example a null dataset binds dataset=NULL, matches nothing, and yields null.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            result = Long.valueOf(cursor.getLong(0));
                            return result;
                        }
                    }
                    result = null;
                    return result;
                } finally {
                    cursor.close();
                    // Released in finally so the pooled query is returned even when reading the
                    // cursor throws.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.dao.DatasetMetaDao
    public Flow<DatasetMetaEntity> observeFetchRecords(final DatasetMeta.Dataset dataset) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DatasetMeta WHERE dataset=?", 1);
        query.bindString(1, datasetToName(dataset));
        // Room re-runs this callable and emits a new value each time the DatasetMeta table is
        // invalidated by a write, so every update through this DAO reaches collectors.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DatasetMeta"}, new Callable<DatasetMetaEntity>() {
            @Override // java.util.concurrent.Callable
            public DatasetMetaEntity call() throws Exception {
                Cursor cursor = DBUtil.query(DatasetMetaDaoImpl.this.database, query, false);
                DatasetMetaEntity entity;
                try {
                    // SELECT * leaves the column order to the table definition, so each index is
                    // looked up by name and a missing column throws at once.
                    int datasetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataset");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int triggeredAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "triggeredAt");
                    int failedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "failedAt");
                    int attemptCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attemptCount");
                    int isAttemptUnderwayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAttemptUnderway");
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    // Only the first matching row is used; with no match the flow emits null.
                    if (cursor.moveToFirst()) {
                        entity = new DatasetMetaEntity(DatasetMetaDaoImpl.datasetFromName(DatasetMetaDaoImpl.this, cursor.getString(datasetIndex)), cursor.getLong(updatedAtIndex), cursor.getLong(triggeredAtIndex), cursor.getLong(failedAtIndex), cursor.getInt(attemptCountIndex), cursor.getInt(isAttemptUnderwayIndex) != 0, cursor.getLong(rowIdIndex));
                    } else {
                        entity = null;
                    }
                } finally {
                    cursor.close();
                }
                return entity;
            }

            // The query stays bound while the flow may re-run it, so it is released only on collection.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.dao.DatasetMetaDao
    public Object insertFetchRecords(final DatasetMetaEntity[] entities, Continuation<? super Unit> continuation) {
        // All entities go in one transaction, so if any insert fails endTransaction rolls back the
        // whole batch.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                DatasetMetaDaoImpl.this.database.beginTransaction();
                try {
                    DatasetMetaDaoImpl.this.insertAdapter.insert(entities);
                    DatasetMetaDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DatasetMetaDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.dao.DatasetMetaDao
    public Object onDatasetFetchTriggered(final DatasetMeta.Dataset dataset, final long triggeredAt, Continuation<? super Unit> continuation) {
        // withTransaction runs the wrapper inside one Room transaction, suspending until it
        // commits or fails; the trailing 0 is passed through unchanged.
        return RoomDatabaseKt.withTransaction(this.database, new ArgsFunctionWrapper(this, dataset, triggeredAt, 0), continuation);
    }

    @Override // app.dao.DatasetMetaDao
    public Object onDatasetUpdated(final DatasetMeta.Dataset dataset, final long updatedAt, final long triggeredAt, final long failedAt, final boolean isAttemptUnderway, Continuation<? super Unit> continuation) {
        // UpsertMetaTransaction carries these arguments into the interface's shared
        // onDatasetUpdated logic, which withTransaction runs as one transaction, so its queries
        // commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, new UpsertMetaTransaction(this, dataset, updatedAt, triggeredAt, failedAt, isAttemptUnderway), continuation);
    }

    @Override // app.dao.DatasetMetaDao
    public Object shouldFetch(final DatasetMeta.Dataset dataset, final long time, Continuation<? super Boolean> continuation) {
        // Delegates to the interface's shared implementation, passing this DAO so that logic can
        // use the queries defined here.
        return DatasetMetaDao.DefaultImpls.shouldFetch(this, dataset, time, continuation);
    }

    /**
     * Sets updatedAt and failedAt for one dataset and returns the changed row count; a null
     * dataset changes no rows.
     */
    public Object updateStatus(final DatasetMeta.Dataset dataset, final long updatedAt, final Long failedAt, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = DatasetMetaDaoImpl.this.updateStatusStatement.acquire();
                statement.bindLong(1, updatedAt);
                Long boundFailedAt = failedAt;
                // A null failedAt is written as SQL NULL, clearing any earlier failure time in the
                // row.
                if (boundFailedAt == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, boundFailedAt.longValue());
                }
                DatasetMeta.Dataset boundDataset = dataset;
                if (boundDataset == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, DatasetMetaDaoImpl.this.datasetToName(boundDataset));
                }
                DatasetMetaDaoImpl.this.database.beginTransaction();
                try {
                    Integer updatedRows = Integer.valueOf(statement.executeUpdateDelete());
                    DatasetMetaDaoImpl.this.database.setTransactionSuccessful();
                    DatasetMetaDaoImpl.this.database.endTransaction();
                    DatasetMetaDaoImpl.this.updateStatusStatement.release(statement);
                    return updatedRows;
                } catch (Throwable throwable) {
                    DatasetMetaDaoImpl.this.database.endTransaction();
                    DatasetMetaDaoImpl.this.updateStatusStatement.release(statement);
                    throw throwable;
                }
            }
        }, continuation);
    }

    /**
     * Writes the trigger time and, through UpdateTriggeredStatement, also resets updatedAt to 0
     * and marks an attempt underway in one UPDATE; returns the changed row count.
     */
    public Object updateTriggeredAt(final DatasetMeta.Dataset dataset, final long triggeredAt, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = DatasetMetaDaoImpl.this.updateTriggeredStatement.acquire();
                statement.bindLong(1, triggeredAt);
                DatasetMeta.Dataset boundDataset = dataset;
                if (boundDataset == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, DatasetMetaDaoImpl.this.datasetToName(boundDataset));
                }
                DatasetMetaDaoImpl.this.database.beginTransaction();
                try {
                    Integer updatedRows = Integer.valueOf(statement.executeUpdateDelete());
                    DatasetMetaDaoImpl.this.database.setTransactionSuccessful();
                    DatasetMetaDaoImpl.this.database.endTransaction();
                    DatasetMetaDaoImpl.this.updateTriggeredStatement.release(statement);
                    return updatedRows;
                } catch (Throwable throwable) {
                    DatasetMetaDaoImpl.this.database.endTransaction();
                    DatasetMetaDaoImpl.this.updateTriggeredStatement.release(statement);
                    throw throwable;
                }
            }
        }, continuation);
    }
}
