/*
 * Implements the app's Room database over SQLite for schema version 14. It creates, drops,
 * validates and clears the same nineteen tables, and hands out one lazily built instance of each
 * DAO. createOpenHelper plugs a RoomOpenHelper delegate into the configured open-helper factory.
 * RoomOpenHelper then calls createAllTables for a new file, dropAllTables followed by
 * createAllTables for a destructive migration, onValidateSchema after creation or migration, and
 * onOpen once the database is ready. Table names are repeated separately in
 * createInvalidationTracker, createAllTables, dropAllTables, onValidateSchema and clearAllTables,
 * so any table change must be made in all of them. Every DAO getter locks on the database object
 * and caches its result in a volatile field.
 */
package edu.fendatix.monashmobile.data.room.database;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.dao.PririRexCache;
import app.dao.PririRexDao;
import app.dao.AttemptDao;
import app.dao.BaseDao;
import app.dao.ClearAllDaoImpl;
import app.dao.ComponentConfigurationDao;
import app.dao.ComponentConfigurationDaoImpl;
import app.dao.CourseRecordDao;
import app.dao.CourseScheduleDao;
import app.dao.DataManagementDao;
import app.dao.DatasetMetaDao;
import app.dao.DatasetMetaDaoImpl;
import app.dao.Marker;
import app.dao.NoticeDaoImpl;
import app.dao.ScheduleDao;
import app.dao.SmartNoticeDao;
import app.dao.SmartNoticesDatasetDao;
import app.dao.SyncFlags;
import app.dao.TimetableRepositoryImpl;
import app.dao.UnitResultDao;
import app.dao.UserTimetableEventDao;
import app.dao.UserTimetableEventDatasetDao;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Overrides AppDatabase's DAO getters and Room's schema hooks. The CREATE statements in
 * createAllTables and the expectations built in onValidateSchema describe the same columns, keys
 * and indices, so a change to one must be mirrored exactly in the other or the database fails
 * validation.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the eventDao() result, a NoticeDaoImpl. It is volatile so that a thread reading it
   * outside the lock also sees the fully constructed object, not a partly built one.
   */
  public volatile NoticeDaoImpl _eventDao;

  /**
   * Holds the unitDao() result, a TimetableRepositoryImpl, which is stored once under the database
   * lock.
   */
  public volatile TimetableRepositoryImpl _unitDao;

  /**
   * Holds the timetableDao() result, built as a ScheduleDao and returned as a
   * UserTimetableEventDatasetDao.
   */
  public volatile ScheduleDao _timetableDao;

  /**
   * Holds the courseDao() result, a SyncFlags. Unlike the objects in the other fields, it is
   * constructed without a reference to this database.
   */
  public volatile SyncFlags _courseDao;

  /**
   * Holds the bookmarkDao() result, built as a CourseRecordDao and returned as a PririRexDao.
   */
  public volatile CourseRecordDao _bookmarkDao;

  /**
   * Holds the userDao() result, built as a CourseScheduleDao and returned as a
   * SmartNoticesDatasetDao.
   */
  public volatile CourseScheduleDao _userDao;

  /**
   * Holds the notificationDao() result, built as a DatasetMetaDaoImpl and returned as a
   * DatasetMetaDao.
   */
  public volatile DatasetMetaDaoImpl _notificationDao;

  /**
   * Holds the venueDao() result, built as a UnitResultDao and returned as a BaseDao.
   */
  public volatile UnitResultDao _venueDao;

  /**
   * Holds the settingsDao() result, built as a ComponentConfigurationDaoImpl and returned as a
   * ComponentConfigurationDao.
   */
  public volatile ComponentConfigurationDaoImpl _settingsDao;

  /**
   * Holds the pageCacheDao() result, built as an AttemptDao and returned as a PririRexCache.
   */
  public volatile AttemptDao _pageCacheDao;

  /**
   * Holds the syncStateDao() result, built as a ClearAllDaoImpl and returned as a
   * DataManagementDao.
   */
  public volatile ClearAllDaoImpl _syncStateDao;

  /**
   * Uses double-checked lazy initialisation, the same pattern as every other DAO getter here. The
   * unlocked read serves each call once the field is set. The second null test, inside
   * synchronized(this), stops two racing first callers from each building a ScheduleDao. All
   * eleven getters share this lock, so the first call to one getter can briefly wait while another
   * getter builds its object.
   */
  @Override
  public UserTimetableEventDatasetDao timetableDao() {
    // This is the fast path: once the field is non-null it is returned without taking the lock,
    // and the volatile read makes the stored object visible.
    if (_timetableDao != null) {
      return _timetableDao;
    } else {
      // Locks the database object itself. Without the re-check on the next line, two threads that
      // both saw null would each create an instance, and one caller would keep an object the field
      // no longer holds.
      synchronized(this) {
        if(_timetableDao == null) {
          // The constructor receives this database, so the DAO works through the same open helper
          // and invalidation tracker.
          _timetableDao = new ScheduleDao(this);
        }
        // Returns from inside the lock, so the caller gets either the instance just stored or the
        // one another thread stored first.
        return _timetableDao;
      }
    }
  }

  /**
   * Builds the InvalidationTracker, which watches writes to the tables named below and notifies
   * observers of queries over them. A table created in createAllTables but left out of this list
   * would change without any observer being told.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The shadow-table map and the view map are both empty: no table is mapped to a different
    // tracked name, and no view needs to be expanded into its base tables.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the nineteen tables in the same set and order used by createAllTables, dropAllTables
    // and clearAllTables. Names must match the SQL exactly, since the tracker installs triggers on
    // these tables by name.
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "UserRelevantContentCategoryEntity","UserRelevantContentEntity","SmartNotice","DisplayPeriodEntity","TimetableEvent","ClassDetail","ExamDetail","AssignmentDetail","QuizDetail","Course","TeachingPeriod","UnitAttempt","DatasetMeta","BuildingRoom","UserEventLocation","UserEventLocationDetails","VirtualDeliveryMethod","UserEventLocationDetailsBuildingRoomCrossRef","ComponentConfiguration");
  }

  /**
   * Assembles the SupportSQLiteOpenHelper behind every connection. The anonymous Delegate supplies
   * the create, drop, open and validate steps for version 14. RoomOpenHelper decides which steps
   * to run for the file it opens, and the factory from the configuration builds the helper that
   * wraps it.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 14; the two hashes identify the expected and the legacy schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      // Creates the whole version 14 schema on an empty file, and again after dropAllTables during
      // a destructive migration. IF NOT EXISTS lets a repeated run skip tables that are already
      // present instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The single TEXT column is also the primary key, so inserting an existing name raises a
        // conflict rather than adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserRelevantContentCategoryEntity` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // All eight columns are NOT NULL. categoryId is plain TEXT with no FOREIGN KEY clause, so
        // SQLite will accept a row naming a category that is absent from
        // UserRelevantContentCategoryEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserRelevantContentEntity` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `blurHash` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Forty-six columns. Of the first thirteen scalar columns, only iconAltText,
        // actionDetailImageAltText and actionDetailBody may be NULL. The other thirty-three, in
        // the icon_*, actionLink_*, image_* and applink_* groups, are all nullable, so a notice
        // that lacks a whole group stores NULL in each of its columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SmartNotice` (`dismissed` INTEGER NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `displayPeriodStart` INTEGER NOT NULL, `displayPeriodEnd` INTEGER NOT NULL, `dismissible` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `iconAltText` TEXT, `iconProvided` INTEGER NOT NULL, `actionDetailImageAltText` TEXT, `actionDetailBody` TEXT, `icon_l_s_blurHash` TEXT, `icon_l_s_imageUrl` TEXT, `icon_l_m_blurHash` TEXT, `icon_l_m_imageUrl` TEXT, `icon_l_l_blurHash` TEXT, `icon_l_l_imageUrl` TEXT, `icon_d_s_blurHash` TEXT, `icon_d_s_imageUrl` TEXT, `icon_d_m_blurHash` TEXT, `icon_d_m_imageUrl` TEXT, `icon_d_l_blurHash` TEXT, `icon_d_l_imageUrl` TEXT, `actionLink_type` TEXT, `actionLink_url` TEXT, `actionLink_label` TEXT, `image_l_s_blurHash` TEXT, `image_l_s_imageUrl` TEXT, `image_l_m_blurHash` TEXT, `image_l_m_imageUrl` TEXT, `image_l_l_blurHash` TEXT, `image_l_l_imageUrl` TEXT, `image_d_s_blurHash` TEXT, `image_d_s_imageUrl` TEXT, `image_d_m_blurHash` TEXT, `image_d_m_imageUrl` TEXT, `image_d_l_blurHash` TEXT, `image_d_l_imageUrl` TEXT, `applink_primary_type` TEXT, `applink_primary_url` TEXT, `applink_primary_label` TEXT, `applink_secondary_type` TEXT, `applink_secondary_url` TEXT, `applink_secondary_label` TEXT, PRIMARY KEY(`id`))");
        // The composite primary key covers all three columns. The same contentId may therefore
        // have many periods, but never two rows with both start and end equal. For example, (c1,
        // 100, 200) and (c1, 100, 300) can both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayPeriodEntity` (`contentId` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`contentId`, `start`, `end`))");
        // rowId is the AUTOINCREMENT key, so the TEXT id carries no uniqueness rule and the same
        // id can appear in several rows. detailId is required, while locationId and
        // deliveryMethodId may be NULL. No FOREIGN KEY clause is declared, so SQLite does not
        // check that these ids exist anywhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimetableEvent` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `kind` TEXT NOT NULL, `type` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `detailId` INTEGER NOT NULL, `locationId` INTEGER, `deliveryMethodId` INTEGER, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // detailId is an AUTOINCREMENT key in each of the four detail tables, and each table
        // counts separately. A detailId of 5 in ClassDetail and a detailId of 5 in ExamDetail are
        // therefore unrelated rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassDetail` (`unitCode` TEXT NOT NULL, `classType` TEXT NOT NULL, `staff` TEXT, `description` TEXT, `unitTitle` TEXT, `detailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // notes, activityType and activityTypeCategory are required here, while unitTitle is
        // nullable, the same as in ClassDetail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExamDetail` (`unitCode` TEXT NOT NULL, `unitTitle` TEXT, `notes` TEXT NOT NULL, `activityType` TEXT NOT NULL, `activityTypeCategory` TEXT NOT NULL, `detailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Dates are stored as TEXT, not as INTEGER. weight is kept as nullable TEXT, next to a
        // nullable REAL weightParsed column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssignmentDetail` (`unitCode` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `dueDate` TEXT NOT NULL, `submissionStartDate` TEXT, `weight` TEXT, `weightParsed` REAL, `detailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Has the same shape as AssignmentDetail plus a nullable cutoffDate and a required
        // numberAllowedAttempts integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuizDetail` (`unitCode` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `dueDate` TEXT NOT NULL, `submissionStartDate` TEXT, `cutoffDate` TEXT, `numberAllowedAttempts` INTEGER NOT NULL, `weight` TEXT, `weightParsed` REAL, `detailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by the TEXT code, so there is one row per code. weightedAverageMark and
        // gradePointAverage are stored as required TEXT, not as numbers, and attemptStatus is the
        // only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Course` (`code` TEXT NOT NULL, `title` TEXT NOT NULL, `attemptStatus` TEXT, `weightedAverageMark` TEXT NOT NULL, `gradePointAverage` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // Keyed by recordId. courseCode is required but is not declared as a foreign key to
        // Course.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeachingPeriod` (`recordId` TEXT NOT NULL, `courseCode` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`recordId`))");
        // recordId is an ordinary required column here, and unitId is the AUTOINCREMENT key, so
        // several attempts can share a recordId. mark, grade and unitCode may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnitAttempt` (`recordId` TEXT NOT NULL, `unitCode` TEXT, `unitTitle` TEXT NOT NULL, `courseCode` TEXT NOT NULL, `mark` INTEGER, `grade` TEXT, `resultType` TEXT NOT NULL, `status` TEXT NOT NULL, `unitId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // rowId is the AUTOINCREMENT key. The five INTEGER columns after dataset are all NOT NULL,
        // so every row must supply a value for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DatasetMeta` (`dataset` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `triggeredAt` INTEGER NOT NULL, `failedAt` INTEGER NOT NULL, `attemptCount` INTEGER NOT NULL, `isAttemptUnderway` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index makes dataset the natural key. A second insert with an existing dataset
        // fails unless it uses a conflict rule such as OR REPLACE, which deletes the old row and
        // assigns a new rowId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatasetMeta_dataset` ON `DatasetMeta` (`dataset`)");
        // buildingRoomId is the AUTOINCREMENT key. roomId is a separate TEXT column with no
        // uniqueness rule, and archibusId is the only nullable column. The two address columns
        // come after the key, which does not matter to validation because TableInfo compares
        // columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BuildingRoom` (`roomId` TEXT NOT NULL, `roomName` TEXT NOT NULL, `floorName` TEXT NOT NULL, `roomTypeDescription` TEXT NOT NULL, `buildingId` TEXT NOT NULL, `buildingName` TEXT NOT NULL, `campusName` TEXT NOT NULL, `archibusId` TEXT, `buildingRoomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `addressLine1` TEXT NOT NULL, `addressLine3` TEXT NOT NULL)");
        // locationKind is the only data column. locationId is the AUTOINCREMENT key that rows in
        // UserEventLocationDetails refer to through their own locationId column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEventLocation` (`locationKind` TEXT NOT NULL, `locationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // locationId is required but not unique, so one location can have many detail rows, each
        // with its own AUTOINCREMENT locationDetailId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEventLocationDetails` (`locationId` INTEGER NOT NULL, `locationDetailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key column is declared first here, but validation does not depend on that because
        // columns are compared by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VirtualDeliveryMethod` (`deliveryMethodId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `description` TEXT NOT NULL)");
        // The composite primary key stores each (locationDetailId, buildingRoomId) pair at most
        // once. Inserting a pair that already exists conflicts instead of duplicating the link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEventLocationDetailsBuildingRoomCrossRef` (`locationDetailId` INTEGER NOT NULL, `buildingRoomId` INTEGER NOT NULL, PRIMARY KEY(`locationDetailId`, `buildingRoomId`))");
        // configuration holds TEXT and configuredAt an INTEGER. rowId is the AUTOINCREMENT key,
        // and uniqueness comes from the index on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ComponentConfiguration` (`componentType` TEXT NOT NULL, `componentId` INTEGER NOT NULL, `configuredAt` INTEGER NOT NULL, `configuration` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Allows each (componentType, componentId) pair at most once. The same componentId may
        // still appear under different componentType values.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ComponentConfiguration_componentType_componentId` ON `ComponentConfiguration` (`componentType`, `componentId`)");
        // room_master_table is outside the app's nineteen tables. RoomOpenHelper reads it on later
        // opens to compare the stored identity hash with the expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row keyed 42 and overwrites any older hash in it. The
        // value written must equal the first hash passed to RoomOpenHelper below, or the next open
        // reports that it cannot verify the schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '738d940e185e2f4e439a9ce791250b01')");
      }

      // Runs during destructive migration. It drops the nineteen app tables but keeps
      // room_master_table, whose row createAllTables overwrites afterwards. Registered callbacks
      // get onDestructiveMigration only after every drop has run.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserRelevantContentCategoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UserRelevantContentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SmartNotice`");
        _db.execSQL("DROP TABLE IF EXISTS `DisplayPeriodEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TimetableEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `ExamDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `AssignmentDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `QuizDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `Course`");
        _db.execSQL("DROP TABLE IF EXISTS `TeachingPeriod`");
        _db.execSQL("DROP TABLE IF EXISTS `UnitAttempt`");
        _db.execSQL("DROP TABLE IF EXISTS `DatasetMeta`");
        _db.execSQL("DROP TABLE IF EXISTS `BuildingRoom`");
        _db.execSQL("DROP TABLE IF EXISTS `UserEventLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `UserEventLocationDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `VirtualDeliveryMethod`");
        _db.execSQL("DROP TABLE IF EXISTS `UserEventLocationDetailsBuildingRoomCrossRef`");
        // ComponentConfiguration is the last table dropped. Dropping a table also removes its
        // indices, so the two unique indices need no separate DROP INDEX.
        _db.execSQL("DROP TABLE IF EXISTS `ComponentConfiguration`");
        // mCallbacks is null when no callbacks were registered. The indexed loop then notifies
        // each callback in list order with the same database handle.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only notifies callbacks. By the time RoomOpenHelper calls this hook, createAllTables has
      // already built the tables, so callbacks may write seed rows.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // When mCallbacks is null, no callback was registered and creating the database has no
        // further effect.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after creation or any migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle before the tracker is set up, because internalInitInvalidationTracker
        // and later RoomDatabase operations work through this open database.
        mDatabase = _db;
        // Initialises change tracking on this connection before any callback runs, so callbacks
        // receive a database whose tracker is already prepared.
        internalInitInvalidationTracker(_db);
        // Callbacks see the database only after mDatabase is set and the tracker is ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migration steps run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers first, so migration statements that rename or
        // rebuild tables do not run into them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in createAllTables order. It builds the expected TableInfo, reads the
      // live one with TableInfo.read, and compares the two. The first mismatch returns false with
      // an Expected/Found message, and later tables are not checked. A false result makes
      // RoomOpenHelper reject the database, so every CREATE statement change needs the matching
      // change here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes the name, declared type, NOT NULL flag, position in the primary
        // key (0 when not part of it), default value and origin. No column in this schema expects
        // a default value.
        final HashMap<String, TableInfo.Column> _columnsUserRelevantContentCategoryEntity = new HashMap<String, TableInfo.Column>(1);
        // Primary-key position 1 corresponds to PRIMARY KEY(`name`) in the CREATE statement.
        _columnsUserRelevantContentCategoryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets declare that this table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRelevantContentCategoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRelevantContentCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRelevantContentCategoryEntity = new TableInfo("UserRelevantContentCategoryEntity", _columnsUserRelevantContentCategoryEntity, _foreignKeysUserRelevantContentCategoryEntity, _indicesUserRelevantContentCategoryEntity);
        // TableInfo.read inspects the table as it actually exists in the open file, whether it was
        // just created, migrated or already present.
        final TableInfo _existingUserRelevantContentCategoryEntity = TableInfo.read(_db, "UserRelevantContentCategoryEntity");
        // equals compares the table name, columns, foreign keys and indices. On failure the
        // message names the expected entity class and prints both layouts, which is the quickest
        // way to see which column differs.
        if (! _infoUserRelevantContentCategoryEntity.equals(_existingUserRelevantContentCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserRelevantContentCategoryEntity(edu.fendatix.monashmobile.data.room.entities.UserRelevantContentCategoryEntity).\n"
                  + " Expected:\n" + _infoUserRelevantContentCategoryEntity + "\n"
                  + " Found:\n" + _existingUserRelevantContentCategoryEntity);
        }
        // The map capacity equals the column count, eight here, so it matches the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsUserRelevantContentEntity = new HashMap<String, TableInfo.Column>(8);
        // Only id has primary-key position 1; the other seven columns are 0 because they are not
        // part of the key.
        _columnsUserRelevantContentEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelevantContentEntity.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelevantContentEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelevantContentEntity.put("blurHash", new TableInfo.Column("blurHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelevantContentEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelevantContentEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelevantContentEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelevantContentEntity.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRelevantContentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRelevantContentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRelevantContentEntity = new TableInfo("UserRelevantContentEntity", _columnsUserRelevantContentEntity, _foreignKeysUserRelevantContentEntity, _indicesUserRelevantContentEntity);
        // Reads the live layout of UserRelevantContentEntity to compare against the expected one.
        final TableInfo _existingUserRelevantContentEntity = TableInfo.read(_db, "UserRelevantContentEntity");
        if (! _infoUserRelevantContentEntity.equals(_existingUserRelevantContentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserRelevantContentEntity(edu.fendatix.monashmobile.data.room.entities.UserRelevantContentEntity).\n"
                  + " Expected:\n" + _infoUserRelevantContentEntity + "\n"
                  + " Found:\n" + _existingUserRelevantContentEntity);
        }
        // Forty-six columns with capacity 46. Only id has a primary-key position, which matches
        // the single-column PRIMARY KEY(`id`).
        final HashMap<String, TableInfo.Column> _columnsSmartNotice = new HashMap<String, TableInfo.Column>(46);
        // dismissed is a required INTEGER and the first column. Column order is irrelevant to the
        // comparison because the columns are kept in a map keyed by name.
        _columnsSmartNotice.put("dismissed", new TableInfo.Column("dismissed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("displayPeriodStart", new TableInfo.Column("displayPeriodStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("displayPeriodEnd", new TableInfo.Column("displayPeriodEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("dismissible", new TableInfo.Column("dismissible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks a nullable column, matching TEXT declared without NOT NULL in the CREATE
        // statement.
        _columnsSmartNotice.put("iconAltText", new TableInfo.Column("iconAltText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("iconProvided", new TableInfo.Column("iconProvided", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("actionDetailImageAltText", new TableInfo.Column("actionDetailImageAltText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("actionDetailBody", new TableInfo.Column("actionDetailBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Every blurHash/imageUrl pair column below is nullable, so a notice can omit any icon or
        // image entry.
        _columnsSmartNotice.put("icon_l_s_blurHash", new TableInfo.Column("icon_l_s_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_l_s_imageUrl", new TableInfo.Column("icon_l_s_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_l_m_blurHash", new TableInfo.Column("icon_l_m_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_l_m_imageUrl", new TableInfo.Column("icon_l_m_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_l_l_blurHash", new TableInfo.Column("icon_l_l_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_l_l_imageUrl", new TableInfo.Column("icon_l_l_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_d_s_blurHash", new TableInfo.Column("icon_d_s_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_d_s_imageUrl", new TableInfo.Column("icon_d_s_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_d_m_blurHash", new TableInfo.Column("icon_d_m_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_d_m_imageUrl", new TableInfo.Column("icon_d_m_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_d_l_blurHash", new TableInfo.Column("icon_d_l_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("icon_d_l_imageUrl", new TableInfo.Column("icon_d_l_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The actionLink_* and applink_* columns are all nullable too, matching their CREATE
        // definitions.
        _columnsSmartNotice.put("actionLink_type", new TableInfo.Column("actionLink_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("actionLink_url", new TableInfo.Column("actionLink_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("actionLink_label", new TableInfo.Column("actionLink_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_l_s_blurHash", new TableInfo.Column("image_l_s_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_l_s_imageUrl", new TableInfo.Column("image_l_s_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_l_m_blurHash", new TableInfo.Column("image_l_m_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_l_m_imageUrl", new TableInfo.Column("image_l_m_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_l_l_blurHash", new TableInfo.Column("image_l_l_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_l_l_imageUrl", new TableInfo.Column("image_l_l_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_d_s_blurHash", new TableInfo.Column("image_d_s_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_d_s_imageUrl", new TableInfo.Column("image_d_s_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_d_m_blurHash", new TableInfo.Column("image_d_m_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_d_m_imageUrl", new TableInfo.Column("image_d_m_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_d_l_blurHash", new TableInfo.Column("image_d_l_blurHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("image_d_l_imageUrl", new TableInfo.Column("image_d_l_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("applink_primary_type", new TableInfo.Column("applink_primary_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("applink_primary_url", new TableInfo.Column("applink_primary_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("applink_primary_label", new TableInfo.Column("applink_primary_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("applink_secondary_type", new TableInfo.Column("applink_secondary_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("applink_secondary_url", new TableInfo.Column("applink_secondary_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotice.put("applink_secondary_label", new TableInfo.Column("applink_secondary_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmartNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmartNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmartNotice = new TableInfo("SmartNotice", _columnsSmartNotice, _foreignKeysSmartNotice, _indicesSmartNotice);
        final TableInfo _existingSmartNotice = TableInfo.read(_db, "SmartNotice");
        // A mismatch in any of the forty-six columns stops validation at this table.
        if (! _infoSmartNotice.equals(_existingSmartNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "SmartNotice(edu.fendatix.monashmobile.data.room.entities.SmartNoticeEntity).\n"
                  + " Expected:\n" + _infoSmartNotice + "\n"
                  + " Found:\n" + _existingSmartNotice);
        }
        final HashMap<String, TableInfo.Column> _columnsDisplayPeriodEntity = new HashMap<String, TableInfo.Column>(3);
        // Positions 1, 2 and 3 record the order of the columns inside PRIMARY KEY(`contentId`,
        // `start`, `end`). Swapping them here without also changing the SQL would make validation
        // fail.
        _columnsDisplayPeriodEntity.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayPeriodEntity.put("start", new TableInfo.Column("start", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayPeriodEntity.put("end", new TableInfo.Column("end", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayPeriodEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayPeriodEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayPeriodEntity = new TableInfo("DisplayPeriodEntity", _columnsDisplayPeriodEntity, _foreignKeysDisplayPeriodEntity, _indicesDisplayPeriodEntity);
        final TableInfo _existingDisplayPeriodEntity = TableInfo.read(_db, "DisplayPeriodEntity");
        if (! _infoDisplayPeriodEntity.equals(_existingDisplayPeriodEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DisplayPeriodEntity(edu.fendatix.monashmobile.data.room.entities.DisplayPeriodEntity).\n"
                  + " Expected:\n" + _infoDisplayPeriodEntity + "\n"
                  + " Found:\n" + _existingDisplayPeriodEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTimetableEvent = new HashMap<String, TableInfo.Column>(10);
        // id has position 0: it is a required ordinary column, not the key.
        _columnsTimetableEvent.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableEvent.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableEvent.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableEvent.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableEvent.put("detailId", new TableInfo.Column("detailId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // locationId and deliveryMethodId are the only nullable columns in TimetableEvent.
        _columnsTimetableEvent.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableEvent.put("deliveryMethodId", new TableInfo.Column("deliveryMethodId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // rowId has primary-key position 1, matching its INTEGER PRIMARY KEY AUTOINCREMENT
        // definition.
        _columnsTimetableEvent.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimetableEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimetableEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimetableEvent = new TableInfo("TimetableEvent", _columnsTimetableEvent, _foreignKeysTimetableEvent, _indicesTimetableEvent);
        final TableInfo _existingTimetableEvent = TableInfo.read(_db, "TimetableEvent");
        if (! _infoTimetableEvent.equals(_existingTimetableEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "TimetableEvent(edu.fendatix.monashmobile.data.room.entities.TimetableEventEntity).\n"
                  + " Expected:\n" + _infoTimetableEvent + "\n"
                  + " Found:\n" + _existingTimetableEvent);
        }
        // Six columns: unitCode and classType are required, staff, description and unitTitle are
        // nullable, and detailId is the key.
        final HashMap<String, TableInfo.Column> _columnsClassDetail = new HashMap<String, TableInfo.Column>(6);
        _columnsClassDetail.put("unitCode", new TableInfo.Column("unitCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("classType", new TableInfo.Column("classType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("staff", new TableInfo.Column("staff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("unitTitle", new TableInfo.Column("unitTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // detailId has primary-key position 1, just as in the other three detail tables.
        _columnsClassDetail.put("detailId", new TableInfo.Column("detailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassDetail = new TableInfo("ClassDetail", _columnsClassDetail, _foreignKeysClassDetail, _indicesClassDetail);
        final TableInfo _existingClassDetail = TableInfo.read(_db, "ClassDetail");
        if (! _infoClassDetail.equals(_existingClassDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "ClassDetail(edu.fendatix.monashmobile.data.room.entities.ClassDetailEntity).\n"
                  + " Expected:\n" + _infoClassDetail + "\n"
                  + " Found:\n" + _existingClassDetail);
        }
        // ExamDetail has the same capacity of six as ClassDetail but different required columns:
        // notes, activityType and activityTypeCategory.
        final HashMap<String, TableInfo.Column> _columnsExamDetail = new HashMap<String, TableInfo.Column>(6);
        _columnsExamDetail.put("unitCode", new TableInfo.Column("unitCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamDetail.put("unitTitle", new TableInfo.Column("unitTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamDetail.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamDetail.put("activityType", new TableInfo.Column("activityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamDetail.put("activityTypeCategory", new TableInfo.Column("activityTypeCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamDetail.put("detailId", new TableInfo.Column("detailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamDetail = new TableInfo("ExamDetail", _columnsExamDetail, _foreignKeysExamDetail, _indicesExamDetail);
        final TableInfo _existingExamDetail = TableInfo.read(_db, "ExamDetail");
        if (! _infoExamDetail.equals(_existingExamDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "ExamDetail(edu.fendatix.monashmobile.data.room.entities.ExamDetailEntity).\n"
                  + " Expected:\n" + _infoExamDetail + "\n"
                  + " Found:\n" + _existingExamDetail);
        }
        // Eight columns for AssignmentDetail.
        final HashMap<String, TableInfo.Column> _columnsAssignmentDetail = new HashMap<String, TableInfo.Column>(8);
        _columnsAssignmentDetail.put("unitCode", new TableInfo.Column("unitCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentDetail.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentDetail.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentDetail.put("dueDate", new TableInfo.Column("dueDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentDetail.put("submissionStartDate", new TableInfo.Column("submissionStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentDetail.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // weightParsed is expected as a nullable REAL; a live INTEGER or TEXT type here would fail
        // validation.
        _columnsAssignmentDetail.put("weightParsed", new TableInfo.Column("weightParsed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentDetail.put("detailId", new TableInfo.Column("detailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignmentDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignmentDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssignmentDetail = new TableInfo("AssignmentDetail", _columnsAssignmentDetail, _foreignKeysAssignmentDetail, _indicesAssignmentDetail);
        final TableInfo _existingAssignmentDetail = TableInfo.read(_db, "AssignmentDetail");
        if (! _infoAssignmentDetail.equals(_existingAssignmentDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "AssignmentDetail(edu.fendatix.monashmobile.data.room.entities.AssignmentDetailEntity).\n"
                  + " Expected:\n" + _infoAssignmentDetail + "\n"
                  + " Found:\n" + _existingAssignmentDetail);
        }
        // Ten columns for QuizDetail: the AssignmentDetail set plus cutoffDate and
        // numberAllowedAttempts.
        final HashMap<String, TableInfo.Column> _columnsQuizDetail = new HashMap<String, TableInfo.Column>(10);
        _columnsQuizDetail.put("unitCode", new TableInfo.Column("unitCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetail.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetail.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetail.put("dueDate", new TableInfo.Column("dueDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetail.put("submissionStartDate", new TableInfo.Column("submissionStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetail.put("cutoffDate", new TableInfo.Column("cutoffDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // numberAllowedAttempts is the only required INTEGER column apart from the key.
        _columnsQuizDetail.put("numberAllowedAttempts", new TableInfo.Column("numberAllowedAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetail.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetail.put("weightParsed", new TableInfo.Column("weightParsed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetail.put("detailId", new TableInfo.Column("detailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizDetail = new TableInfo("QuizDetail", _columnsQuizDetail, _foreignKeysQuizDetail, _indicesQuizDetail);
        final TableInfo _existingQuizDetail = TableInfo.read(_db, "QuizDetail");
        if (! _infoQuizDetail.equals(_existingQuizDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizDetail(edu.fendatix.monashmobile.data.room.entities.QuizDetailEntity).\n"
                  + " Expected:\n" + _infoQuizDetail + "\n"
                  + " Found:\n" + _existingQuizDetail);
        }
        // Five columns for Course.
        final HashMap<String, TableInfo.Column> _columnsCourse = new HashMap<String, TableInfo.Column>(5);
        // code is the single-column key, at position 1.
        _columnsCourse.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("attemptStatus", new TableInfo.Column("attemptStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("weightedAverageMark", new TableInfo.Column("weightedAverageMark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("gradePointAverage", new TableInfo.Column("gradePointAverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourse = new TableInfo("Course", _columnsCourse, _foreignKeysCourse, _indicesCourse);
        final TableInfo _existingCourse = TableInfo.read(_db, "Course");
        if (! _infoCourse.equals(_existingCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "Course(edu.fendatix.monashmobile.data.room.entities.CourseEntity).\n"
                  + " Expected:\n" + _infoCourse + "\n"
                  + " Found:\n" + _existingCourse);
        }
        // Three columns for TeachingPeriod, all required.
        final HashMap<String, TableInfo.Column> _columnsTeachingPeriod = new HashMap<String, TableInfo.Column>(3);
        // recordId is the key here, unlike in UnitAttempt, where it is an ordinary column.
        _columnsTeachingPeriod.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeachingPeriod.put("courseCode", new TableInfo.Column("courseCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeachingPeriod.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeachingPeriod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeachingPeriod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeachingPeriod = new TableInfo("TeachingPeriod", _columnsTeachingPeriod, _foreignKeysTeachingPeriod, _indicesTeachingPeriod);
        final TableInfo _existingTeachingPeriod = TableInfo.read(_db, "TeachingPeriod");
        if (! _infoTeachingPeriod.equals(_existingTeachingPeriod)) {
          return new RoomOpenHelper.ValidationResult(false, "TeachingPeriod(edu.fendatix.monashmobile.data.room.entities.TeachingPeriodEntity).\n"
                  + " Expected:\n" + _infoTeachingPeriod + "\n"
                  + " Found:\n" + _existingTeachingPeriod);
        }
        final HashMap<String, TableInfo.Column> _columnsUnitAttempt = new HashMap<String, TableInfo.Column>(9);
        // recordId has position 0 because unitId is the key of this table.
        _columnsUnitAttempt.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttempt.put("unitCode", new TableInfo.Column("unitCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttempt.put("unitTitle", new TableInfo.Column("unitTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttempt.put("courseCode", new TableInfo.Column("courseCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mark is a nullable INTEGER, so an attempt can be stored without a numeric mark.
        _columnsUnitAttempt.put("mark", new TableInfo.Column("mark", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttempt.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttempt.put("resultType", new TableInfo.Column("resultType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttempt.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // unitId has primary-key position 1, matching its AUTOINCREMENT definition.
        _columnsUnitAttempt.put("unitId", new TableInfo.Column("unitId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitAttempt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitAttempt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnitAttempt = new TableInfo("UnitAttempt", _columnsUnitAttempt, _foreignKeysUnitAttempt, _indicesUnitAttempt);
        final TableInfo _existingUnitAttempt = TableInfo.read(_db, "UnitAttempt");
        if (! _infoUnitAttempt.equals(_existingUnitAttempt)) {
          return new RoomOpenHelper.ValidationResult(false, "UnitAttempt(edu.fendatix.monashmobile.data.room.entities.UnitAttemptEntity).\n"
                  + " Expected:\n" + _infoUnitAttempt + "\n"
                  + " Found:\n" + _existingUnitAttempt);
        }
        // Seven columns for DatasetMeta.
        final HashMap<String, TableInfo.Column> _columnsDatasetMeta = new HashMap<String, TableInfo.Column>(7);
        // dataset itself is not part of the primary key; uniqueness comes from the index expected
        // below.
        _columnsDatasetMeta.put("dataset", new TableInfo.Column("dataset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatasetMeta.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatasetMeta.put("triggeredAt", new TableInfo.Column("triggeredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatasetMeta.put("failedAt", new TableInfo.Column("failedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatasetMeta.put("attemptCount", new TableInfo.Column("attemptCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatasetMeta.put("isAttemptUnderway", new TableInfo.Column("isAttemptUnderway", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatasetMeta.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatasetMeta = new HashSet<TableInfo.ForeignKey>(0);
        // Unlike most tables here, DatasetMeta expects exactly one index.
        final HashSet<TableInfo.Index> _indicesDatasetMeta = new HashSet<TableInfo.Index>(1);
        // The expected index has the same name, is unique, and covers dataset in ascending order.
        // Name, uniqueness, column list and order list must all match the CREATE UNIQUE INDEX
        // statement.
        _indicesDatasetMeta.add(new TableInfo.Index("index_DatasetMeta_dataset", true, Arrays.asList("dataset"), Arrays.asList("ASC")));
        final TableInfo _infoDatasetMeta = new TableInfo("DatasetMeta", _columnsDatasetMeta, _foreignKeysDatasetMeta, _indicesDatasetMeta);
        final TableInfo _existingDatasetMeta = TableInfo.read(_db, "DatasetMeta");
        if (! _infoDatasetMeta.equals(_existingDatasetMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "DatasetMeta(edu.fendatix.monashmobile.data.room.entities.DatasetMetaEntity).\n"
                  + " Expected:\n" + _infoDatasetMeta + "\n"
                  + " Found:\n" + _existingDatasetMeta);
        }
        // Eleven columns for BuildingRoom.
        final HashMap<String, TableInfo.Column> _columnsBuildingRoom = new HashMap<String, TableInfo.Column>(11);
        _columnsBuildingRoom.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingRoom.put("roomName", new TableInfo.Column("roomName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingRoom.put("floorName", new TableInfo.Column("floorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingRoom.put("roomTypeDescription", new TableInfo.Column("roomTypeDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingRoom.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingRoom.put("buildingName", new TableInfo.Column("buildingName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingRoom.put("campusName", new TableInfo.Column("campusName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // archibusId is the only nullable column in BuildingRoom.
        _columnsBuildingRoom.put("archibusId", new TableInfo.Column("archibusId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // buildingRoomId has position 1 even though it is declared ninth, since the position
        // counts within the primary key and not within the table.
        _columnsBuildingRoom.put("buildingRoomId", new TableInfo.Column("buildingRoomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingRoom.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingRoom.put("addressLine3", new TableInfo.Column("addressLine3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuildingRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuildingRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuildingRoom = new TableInfo("BuildingRoom", _columnsBuildingRoom, _foreignKeysBuildingRoom, _indicesBuildingRoom);
        final TableInfo _existingBuildingRoom = TableInfo.read(_db, "BuildingRoom");
        if (! _infoBuildingRoom.equals(_existingBuildingRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "BuildingRoom(edu.fendatix.monashmobile.data.room.entities.BuildingRoomEntity).\n"
                  + " Expected:\n" + _infoBuildingRoom + "\n"
                  + " Found:\n" + _existingBuildingRoom);
        }
        // Two columns for UserEventLocation.
        final HashMap<String, TableInfo.Column> _columnsUserEventLocation = new HashMap<String, TableInfo.Column>(2);
        _columnsUserEventLocation.put("locationKind", new TableInfo.Column("locationKind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // locationId is the key here. In UserEventLocationDetails the same name is an ordinary
        // column.
        _columnsUserEventLocation.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEventLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEventLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEventLocation = new TableInfo("UserEventLocation", _columnsUserEventLocation, _foreignKeysUserEventLocation, _indicesUserEventLocation);
        final TableInfo _existingUserEventLocation = TableInfo.read(_db, "UserEventLocation");
        if (! _infoUserEventLocation.equals(_existingUserEventLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEventLocation(edu.fendatix.monashmobile.data.room.entities.UserEventLocationEntity).\n"
                  + " Expected:\n" + _infoUserEventLocation + "\n"
                  + " Found:\n" + _existingUserEventLocation);
        }
        // Two columns for UserEventLocationDetails.
        final HashMap<String, TableInfo.Column> _columnsUserEventLocationDetails = new HashMap<String, TableInfo.Column>(2);
        _columnsUserEventLocationDetails.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // locationDetailId is the key, and the same name is part of the cross-reference table's
        // composite key.
        _columnsUserEventLocationDetails.put("locationDetailId", new TableInfo.Column("locationDetailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEventLocationDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEventLocationDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEventLocationDetails = new TableInfo("UserEventLocationDetails", _columnsUserEventLocationDetails, _foreignKeysUserEventLocationDetails, _indicesUserEventLocationDetails);
        final TableInfo _existingUserEventLocationDetails = TableInfo.read(_db, "UserEventLocationDetails");
        if (! _infoUserEventLocationDetails.equals(_existingUserEventLocationDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEventLocationDetails(edu.fendatix.monashmobile.data.room.entities.UserEventLocationDetailsEntity).\n"
                  + " Expected:\n" + _infoUserEventLocationDetails + "\n"
                  + " Found:\n" + _existingUserEventLocationDetails);
        }
        // Three columns for VirtualDeliveryMethod.
        final HashMap<String, TableInfo.Column> _columnsVirtualDeliveryMethod = new HashMap<String, TableInfo.Column>(3);
        // deliveryMethodId has position 1, matching the key declared first in the CREATE
        // statement.
        _columnsVirtualDeliveryMethod.put("deliveryMethodId", new TableInfo.Column("deliveryMethodId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualDeliveryMethod.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualDeliveryMethod.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVirtualDeliveryMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVirtualDeliveryMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVirtualDeliveryMethod = new TableInfo("VirtualDeliveryMethod", _columnsVirtualDeliveryMethod, _foreignKeysVirtualDeliveryMethod, _indicesVirtualDeliveryMethod);
        final TableInfo _existingVirtualDeliveryMethod = TableInfo.read(_db, "VirtualDeliveryMethod");
        if (! _infoVirtualDeliveryMethod.equals(_existingVirtualDeliveryMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "VirtualDeliveryMethod(edu.fendatix.monashmobile.data.room.entities.VirtualDeliveryMethodEntity).\n"
                  + " Expected:\n" + _infoVirtualDeliveryMethod + "\n"
                  + " Found:\n" + _existingVirtualDeliveryMethod);
        }
        // Two columns for the cross-reference table, both part of its key.
        final HashMap<String, TableInfo.Column> _columnsUserEventLocationDetailsBuildingRoomCrossRef = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 follow PRIMARY KEY(`locationDetailId`, `buildingRoomId`), in that
        // order.
        _columnsUserEventLocationDetailsBuildingRoomCrossRef.put("locationDetailId", new TableInfo.Column("locationDetailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEventLocationDetailsBuildingRoomCrossRef.put("buildingRoomId", new TableInfo.Column("buildingRoomId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEventLocationDetailsBuildingRoomCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEventLocationDetailsBuildingRoomCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEventLocationDetailsBuildingRoomCrossRef = new TableInfo("UserEventLocationDetailsBuildingRoomCrossRef", _columnsUserEventLocationDetailsBuildingRoomCrossRef, _foreignKeysUserEventLocationDetailsBuildingRoomCrossRef, _indicesUserEventLocationDetailsBuildingRoomCrossRef);
        final TableInfo _existingUserEventLocationDetailsBuildingRoomCrossRef = TableInfo.read(_db, "UserEventLocationDetailsBuildingRoomCrossRef");
        if (! _infoUserEventLocationDetailsBuildingRoomCrossRef.equals(_existingUserEventLocationDetailsBuildingRoomCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEventLocationDetailsBuildingRoomCrossRef(edu.fendatix.monashmobile.data.room.entities.UserEventLocationDetailsBuildingRoomCrossRefEntity).\n"
                  + " Expected:\n" + _infoUserEventLocationDetailsBuildingRoomCrossRef + "\n"
                  + " Found:\n" + _existingUserEventLocationDetailsBuildingRoomCrossRef);
        }
        // Five columns for ComponentConfiguration.
        final HashMap<String, TableInfo.Column> _columnsComponentConfiguration = new HashMap<String, TableInfo.Column>(5);
        _columnsComponentConfiguration.put("componentType", new TableInfo.Column("componentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComponentConfiguration.put("componentId", new TableInfo.Column("componentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComponentConfiguration.put("configuredAt", new TableInfo.Column("configuredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComponentConfiguration.put("configuration", new TableInfo.Column("configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // rowId is the key, and the natural key is enforced by the index expected below.
        _columnsComponentConfiguration.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComponentConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        // Like DatasetMeta, ComponentConfiguration expects exactly one index.
        final HashSet<TableInfo.Index> _indicesComponentConfiguration = new HashSet<TableInfo.Index>(1);
        // The two-column unique index expects componentType first and componentId second, both
        // ascending. Reversing the column list here without changing the SQL would fail
        // validation.
        _indicesComponentConfiguration.add(new TableInfo.Index("index_ComponentConfiguration_componentType_componentId", true, Arrays.asList("componentType","componentId"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoComponentConfiguration = new TableInfo("ComponentConfiguration", _columnsComponentConfiguration, _foreignKeysComponentConfiguration, _indicesComponentConfiguration);
        final TableInfo _existingComponentConfiguration = TableInfo.read(_db, "ComponentConfiguration");
        if (! _infoComponentConfiguration.equals(_existingComponentConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "ComponentConfiguration(edu.fendatix.monashmobile.data.room.entities.ComponentConfigurationEntity).\n"
                  + " Expected:\n" + _infoComponentConfiguration + "\n"
                  + " Found:\n" + _existingComponentConfiguration);
        }
        // Reached only when all nineteen tables match, and only then does RoomOpenHelper accept
        // the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "738d940e185e2f4e439a9ce791250b01", "2d82fa6049de5d8275f7d9e645b1a6bc");
    // The configuration passes through the context and database name from Room's
    // DatabaseConfiguration, plus the callback built above. A null name gives an in-memory
    // database with the standard framework factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whichever one the builder configured, so the delegate's steps run through
    // that implementation's open and upgrade flow.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every app table in one transaction, keeping the schema and room_master_table intact,
   * then checkpoints and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM can block.
    super.assertNotMainThread();
    // Opening the writable database may itself trigger creation or migration through the callback
    // above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than _db directly, so the invalidation tracker takes part
      // in this transaction the same way it does for DAO writes.
      super.beginTransaction();
      // Deletes run in createAllTables order. With no foreign keys declared, the order does not
      // affect whether they succeed.
      _db.execSQL("DELETE FROM `UserRelevantContentCategoryEntity`");
      _db.execSQL("DELETE FROM `UserRelevantContentEntity`");
      _db.execSQL("DELETE FROM `SmartNotice`");
      _db.execSQL("DELETE FROM `DisplayPeriodEntity`");
      _db.execSQL("DELETE FROM `TimetableEvent`");
      _db.execSQL("DELETE FROM `ClassDetail`");
      _db.execSQL("DELETE FROM `ExamDetail`");
      _db.execSQL("DELETE FROM `AssignmentDetail`");
      _db.execSQL("DELETE FROM `QuizDetail`");
      _db.execSQL("DELETE FROM `Course`");
      _db.execSQL("DELETE FROM `TeachingPeriod`");
      _db.execSQL("DELETE FROM `UnitAttempt`");
      // Clearing DatasetMeta also removes every dataset status row, so nothing recorded there
      // survives the wipe.
      _db.execSQL("DELETE FROM `DatasetMeta`");
      _db.execSQL("DELETE FROM `BuildingRoom`");
      _db.execSQL("DELETE FROM `UserEventLocation`");
      _db.execSQL("DELETE FROM `UserEventLocationDetails`");
      _db.execSQL("DELETE FROM `VirtualDeliveryMethod`");
      _db.execSQL("DELETE FROM `UserEventLocationDetailsBuildingRoomCrossRef`");
      _db.execSQL("DELETE FROM `ComponentConfiguration`");
      // Marks success only after all nineteen deletes. If any of them throws, endTransaction rolls
      // back every delete already made.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally whether or not the deletes succeeded. Room's
      // endTransaction then lets the tracker report the changed tables to observers.
      super.endTransaction();
      // Forces a full WAL checkpoint so the emptied pages reach the main file. The cursor is
      // closed straight away because only the side effect matters. This step runs even when the
      // deletes were rolled back.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds an
      // outer one. In that case the endTransaction above did not commit, and the deletes wait on
      // the outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO type to the type converter classes it needs. Every list is empty, so Room has no
   * converters to check or supply for these DAOs.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on each call, and the caller receives it directly.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The eleven keys are exactly the return types of the eleven DAO getters in this class, from
    // Marker through DataManagementDao.
    _typeConvertersMap.put(Marker.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SmartNoticeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserTimetableEventDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PririRexDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DatasetMetaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PririRexCache.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BaseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserTimetableEventDatasetDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SmartNoticesDatasetDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ComponentConfigurationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DataManagementDao.class, Collections.<Class<?>>emptyList());
    // Returns the map with all eleven entries filled.
    return _typeConvertersMap;
  }

  /**
   * Same double-checked pattern: builds a CourseRecordDao on the first call and returns the cached
   * instance afterwards.
   */
  @Override
  public PririRexDao bookmarkDao() {
    // Unlocked fast path for every call after the first.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      // Locks the database object, the same lock used by the other ten getters.
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new CourseRecordDao(this);
        }
        return _bookmarkDao;
      }
    }
  }

  /**
   * Builds an AttemptDao on the first call and returns it as a PririRexCache.
   */
  @Override
  public PririRexCache pageCacheDao() {
    if (_pageCacheDao != null) {
      return _pageCacheDao;
    } else {
      // The re-check inside the lock stops two first callers from creating two AttemptDao objects.
      synchronized(this) {
        if(_pageCacheDao == null) {
          _pageCacheDao = new AttemptDao(this);
        }
        return _pageCacheDao;
      }
    }
  }

  /**
   * Builds a ComponentConfigurationDaoImpl on the first call.
   */
  @Override
  public ComponentConfigurationDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      // The shared lock makes this first construction wait while another getter is building its
      // DAO.
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new ComponentConfigurationDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  /**
   * Builds a ClearAllDaoImpl on the first call and returns it as a DataManagementDao.
   */
  @Override
  public DataManagementDao syncStateDao() {
    if (_syncStateDao != null) {
      return _syncStateDao;
    } else {
      // Creates the instance at most once per database object.
      synchronized(this) {
        if(_syncStateDao == null) {
          _syncStateDao = new ClearAllDaoImpl(this);
        }
        return _syncStateDao;
      }
    }
  }

  /**
   * Builds a UnitResultDao on the first call and returns it as a BaseDao.
   */
  @Override
  public BaseDao venueDao() {
    if (_venueDao != null) {
      return _venueDao;
    } else {
      // Locking on this object ties the cached instance to this database and its connections.
      synchronized(this) {
        if(_venueDao == null) {
          _venueDao = new UnitResultDao(this);
        }
        return _venueDao;
      }
    }
  }

  /**
   * Builds a NoticeDaoImpl on the first call and returns it as a SmartNoticeDao.
   */
  @Override
  public SmartNoticeDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      // The volatile field together with the re-check under this lock means other threads never
      // see a partly built NoticeDaoImpl.
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new NoticeDaoImpl(this);
        }
        return _eventDao;
      }
    }
  }

  /**
   * Builds a TimetableRepositoryImpl on the first call and returns it as a UserTimetableEventDao.
   */
  @Override
  public UserTimetableEventDao unitDao() {
    if (_unitDao != null) {
      return _unitDao;
    } else {
      // Same lock and re-check as the other getters.
      synchronized(this) {
        if(_unitDao == null) {
          _unitDao = new TimetableRepositoryImpl(this);
        }
        return _unitDao;
      }
    }
  }

  /**
   * Builds a DatasetMetaDaoImpl on the first call and returns it as a DatasetMetaDao.
   */
  @Override
  public DatasetMetaDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      // At most one DatasetMetaDaoImpl is stored for this database.
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new DatasetMetaDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  /**
   * Builds a CourseScheduleDao on the first call and returns it as a SmartNoticesDatasetDao.
   */
  @Override
  public SmartNoticesDatasetDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Same lazy, single-instance rule as the other getters.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new CourseScheduleDao(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Builds a SyncFlags on the first call and returns it as a Marker. Unlike every other getter
   * here, it passes no database reference to the constructor.
   */
  @Override
  public Marker courseDao() {
    if (_courseDao != null) {
      return _courseDao;
    } else {
      // Guarded like the rest, so concurrent first calls still share a single SyncFlags.
      synchronized(this) {
        if(_courseDao == null) {
          _courseDao = new SyncFlags();
        }
        return _courseDao;
      }
    }
  }

  /**
   * Contributes no automatic migrations, so any version change must be handled by migrations
   * supplied some other way. The specs map is not read.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList() with no arguments yields an empty fixed-size list.
    return Arrays.asList();
  }

  /**
   * Declares that no AutoMigrationSpec classes are needed, since this database has no automatic
   * migrations.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty, mutable set on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
