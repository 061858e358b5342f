/*
 * Stores per-component configuration rows in the ComponentConfiguration table, looked up and
 * deleted by a component type name plus a numeric component id. Write adapters bind an entity's
 * five fields, turning the ComponentType enum into its constant name on the way in and back into
 * the enum on the way out. insert, updateRowCount and deleteByKey each run in their own write
 * transaction on Room's coroutine executor, findByKey is a cancellable read returning the first
 * match or null, and upsert runs a DaoTransactionCall inside one transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.ComponentConfiguration;
import edu.fendatix.monashmobile.domain.common.model.ComponentType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ComponentConfigurationDaoImpl implements ComponentConfigurationDao {
  public final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row clashing on a unique constraint is replaced rather
  // than rejected.
  public final EntityInsertionAdapter<ComponentConfiguration> __insertionAdapterOfComponentConfiguration;

  public final EntityDeletionOrUpdateAdapter<ComponentConfiguration> __updateAdapterOfComponentConfiguration;

  public final ComponentConfigurationDelete __deleteStatment;

  public ComponentConfigurationDaoImpl(
      RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComponentConfiguration = new EntityInsertionAdapter<ComponentConfiguration>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of a rowId of 0; for example rowId 0 is written as
        // NULL while rowId 12 is written as 12.
        return "INSERT OR REPLACE INTO `ComponentConfiguration` (`componentType`,`componentId`,`configuredAt`,`configuration`,`rowId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ComponentConfiguration entity_) {
        // Null checks keep null away from the enum converter and bindString; a null type or
        // configuration is stored as SQL NULL.
        if (entity_.componentType == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, __ComponentType_enumToString(entity_.componentType));
        }
        statement.bindLong(2, entity_.componentId);
        statement.bindLong(3, entity_.configuredAt);
        if (entity_.configuration == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity_.configuration);
        }
        statement.bindLong(5, entity_.rowId);
      }
    };
    this.__updateAdapterOfComponentConfiguration = new EntityDeletionOrUpdateAdapter<ComponentConfiguration>(__db) {
      @Override
      public String createQuery() {
        // Finds the row by rowId and overwrites the other columns; OR ABORT makes a constraint
        // failure abort this statement.
        return "UPDATE OR ABORT `ComponentConfiguration` SET `componentType` = ?,`componentId` = ?,`configuredAt` = ?,`configuration` = ?,`rowId` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ComponentConfiguration entity_) {
        if (entity_.componentType == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, __ComponentType_enumToString(entity_.componentType));
        }
        statement.bindLong(2, entity_.componentId);
        statement.bindLong(3, entity_.configuredAt);
        if (entity_.configuration == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity_.configuration);
        }
        // Position 5 sets rowId to its own value and position 6 feeds the WHERE clause; both come
        // from the same entity, so the key never changes.
        statement.bindLong(5, entity_.rowId);
        statement.bindLong(6, entity_.rowId);
      }
    };
    this.__deleteStatment = new ComponentConfigurationDelete(__db);
  }

  // Accepts only the two listed constants; any other ComponentType throws
  // IllegalArgumentException, so a new constant needs a case here and in
  // __ComponentType_stringToEnum.
  private String __ComponentType_enumToString(final ComponentType _value) {
    if (_value == null) return null;
    switch (_value) {
      case APPWIDGET_UPCOMING_TIMETABLE: return "APPWIDGET_UPCOMING_TIMETABLE";
      case APPWIDGET_MONASH_SAFE: return "APPWIDGET_MONASH_SAFE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps a stored name back to its constant; null stays null, and any other string throws, failing
  // the whole findByKey call.
  private ComponentType __ComponentType_stringToEnum(final String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "APPWIDGET_UPCOMING_TIMETABLE": return ComponentType.APPWIDGET_UPCOMING_TIMETABLE;
      case "APPWIDGET_MONASH_SAFE": return ComponentType.APPWIDGET_MONASH_SAFE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns the row id reported by insertAndReturnId, read inside the write transaction before it
  // commits.
  @Override
  public Object insert(final ComponentConfiguration value, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfComponentConfiguration.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final ComponentConfiguration entity, Continuation<? super ComponentConfiguration> $completion) {
    // Passes this DAO and the entity to DaoTransactionCall with id 1 and runs it inside one
    // withTransaction block, so its work commits or rolls back as a unit.
    return RoomDatabaseKt.withTransaction(__db, new DaoTransactionCall(this, entity, 1), $completion);
  }

  // Deletes by the pair (componentType, componentId). A null componentType binds NULL, and since
  // componentType=NULL is never true in SQL, such a call removes no rows.
  @Override
  public Object deleteByKey(final String componentType, final long componentId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __deleteStatment.acquire();
        if (componentType == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, componentType);
        }
        _stmt.bindLong(2, componentId);
        // Arguments are bound before the transaction opens; the finally block below returns the
        // statement even if the delete throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteStatment.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the number of rows handle changed, so a result of 0 means no row had value.rowId.
  public Object updateRowCount(final ComponentConfiguration value, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfComponentConfiguration.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByKey(final String componentType, final long componentId,
      Continuation<? super ComponentConfiguration> $completion) {
    // componentType is compared as plain text, so callers must pass the constant name exactly as
    // __ComponentType_enumToString writes it.
    final String _sql = "SELECT * FROM ComponentConfiguration WHERE componentType=? AND componentId=?";
    // Borrows a pooled query sized for two arguments; it is released in the finally block, so this
    // prepared query runs only once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (componentType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, componentType);
    }
    _statement.bindLong(2, componentId);
    // The signal lets Room cancel the SQLite query when the calling coroutine is cancelled; the
    // false flag marks this as a read outside a transaction.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ComponentConfiguration>() {
      @Override
      public ComponentConfiguration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are located by name, so SELECT * column order does not matter; a missing
          // column throws.
          final int _cursorIndexOfComponentType = CursorUtil.getColumnIndexOrThrow(_cursor, "componentType");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfConfiguredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "configuredAt");
          final int _cursorIndexOfConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final ComponentConfiguration _result;
          // Reads only the first row; with no match the result is null rather than an exception.
          if(_cursor.moveToFirst()) {
            final ComponentType _tmpComponentType;
            final String _tmp;
            // No isNull check is needed: a NULL type reads as null and the converter passes null
            // through.
            _tmp = _cursor.getString(_cursorIndexOfComponentType);
            _tmpComponentType = __ComponentType_stringToEnum(_tmp);
            final long _tmpComponentId;
            _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
            final long _tmpConfiguredAt;
            _tmpConfiguredAt = _cursor.getLong(_cursorIndexOfConfiguredAt);
            final String _tmpConfiguration;
            if (_cursor.isNull(_cursorIndexOfConfiguration)) {
              _tmpConfiguration = null;
            } else {
              _tmpConfiguration = _cursor.getString(_cursorIndexOfConfiguration);
            }
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _result = new ComponentConfiguration(_tmpComponentType,_tmpComponentId,_tmpConfiguredAt,_tmpConfiguration,_tmpRowId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor, then returns the query to Room's pool, on success and on failure
          // alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
