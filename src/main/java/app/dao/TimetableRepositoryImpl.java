/*
 * Stores timetable events and their exam, assignment, quiz, class, location, building room and
 * delivery method rows in Room, and reads them back as Flows that rerun whenever a table they read
 * changes. The exam, assignment, quiz and class reads query TimetableEvent once, gather the
 * related ids, fill them through batched IN queries (locations load their details, which load
 * rooms through a junction table), then walk the cursor again to pair each event with its
 * relations. Int codes are stored as upper-case names, code n as the nth name and 0 as NULL,
 * except assignment and quiz status, which have no NULL form. Writes run in transactions and roll
 * back on failure.
 */
package app.dao;

import android.database.Cursor;

import analytics.internal.DisplayFormatHelper;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.Converters;
import app.entity.AssignmentDetailEntity;
import app.entity.BuildingRoomEntity;
import app.entity.ClassDetail;
import app.entity.ExamDetailEntity;
import app.entity.QuizDetailEntity;
import app.entity.TimetableEventAndAssignmentDetailEntity;
import app.entity.TimetableEventAndClassDetailEntity;
import app.entity.TimetableEventAndExamDetailEntity;
import app.entity.TimetableEventAndQuizDetailEntity;
import app.entity.TimetableEventEntity;
import app.entity.UserEventLocationAndDataEntity;
import app.entity.UserEventLocationDetailsAndBuildingRoomsEntity;
import app.entity.UserEventLocationDetailsBuildingRoomCrossRefEntity;
import app.entity.UserEventLocationDetailsEntity;
import app.entity.UserEventLocationEntity;
import app.entity.VirtualDeliveryMethodEntity;
import app.event.TimetableEventRecord;

import codes.EnumNameLookup;

import coroutines.LocaleZoneProvider;

import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import model.BuildingAddress;
import model.UserEventVirtualDeliveryMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import timber.log.Timber;

/**
 * Keeps insertion adapters and delete-all statements as fields, built once in the constructor
 * against the same database and reused by every call; the observe methods, the load helpers and
 * the retrieve methods form the read path, while each insert and deleteAll method runs one
 * statement in its own transaction.
 */
public final class TimetableRepositoryImpl implements UserTimetableEventDao {
    /**
     * Shared converter for dates and wrapped strings: the assignment and quiz adapters write their
     * LocalDateTime fields through fromDateTime, and the loaders and observe callables read values
     * back through toDateTime, toDate and toJavascriptEscapedString.
     */
    public final Converters converters = new Converters();
    /**
     * Every adapter, statement and query here runs on this database, and its beginTransaction and
     * endTransaction calls bracket each single-statement write.
     */
    public final RoomDatabase database;
    /**
     * Writes TimetableEvent rows; insertAldeTro hands it whole arrays, which it binds and executes
     * one entity at a time inside the caller's transaction.
     */
    public final EntityInsertionAdapter<TimetableEventEntity> timetableEventInsertionAdapter;
    public final ClassDetailInserter classDetailInsertionAdapter;
    public final EntityInsertionAdapter<ExamDetailEntity> examDetailInsertionAdapter;
    public final EntityInsertionAdapter<AssignmentDetailEntity> assignmentDetailInsertionAdapter;
    public final EntityInsertionAdapter<QuizDetailEntity> quizDetailInsertionAdapter;
    public final EntityInsertionAdapter<UserEventLocationEntity> userEventLocationInsertionAdapter;
    public final UserEventLocationDetailsInserter userEventLocationDetailsInsertionAdapter;
    public final EntityInsertionAdapter<BuildingRoomEntity> buildingRoomInsertionAdapter;
    public final UserEventLocationDetailsBuildingRoomCrossRefInserter buildingRoomCrossRefInsertionAdapter;
    public final EntityInsertionAdapter<VirtualDeliveryMethodEntity> virtualDeliveryMethodInsertionAdapter;
    /**
     * Delete-all statements: each deleteAll method acquires its statement, runs it once and
     * releases it in a finally block, so the shared statement is handed back even when the delete
     * throws.
     */
    public final TimetableEventDeleteAll deleteAllTimetableEventStatement;
    public final ClassDetailDeleteAll deleteAllClassDetailStatement;
    public final ExamDetailDeleteAll deleteAllExamDetailStatement;
    public final AssignmentDetailDeleteAll deleteAllAssignmentDetailStatement;
    public final QuizDetailDeleteAll deleteAllQuizDetailStatement;
    public final UserEventLocationDetailsDeleteAll deleteAllUserEventLocationDetailsStatement;
    public final BuildingRoomDeleteAll deleteAllBuildingRoomStatement;
    public final VirtualDeliveryMethodDeleteAll deleteAllVirtualDeliveryMethodStatement;

    /**
     * Wires every adapter and delete statement to the given database; in each anonymous adapter,
     * bind must fill placeholders in the exact order of the column list in createQuery, because
     * index 1 is the first ? and a shift would write every later value into its neighbour's
     * column.
     */
    public TimetableRepositoryImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.timetableEventInsertionAdapter = new EntityInsertionAdapter<TimetableEventEntity>(roomDatabase) {

            // Fills the ten TimetableEvent placeholders: strings and nullable ids as given or as
            // NULL, kind and type as upper-case names, start and end as epoch milliseconds, and
            // rowId last, where the query's nullif turns 0 into NULL.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TimetableEventEntity entity) {
                String id = entity.id;
                if (id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, id);
                }
                String title = entity.title;
                if (title == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, title);
                }
                // A kind of 0 stands for a missing value
                int kind = entity.kind;
                if (kind == 0) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    String kindString;
                    // Subtracting 1 makes code 1 hit case 0: kind 1 is written as STANDARD, 2 as
                    // REMINDER and 3 as ALL_DAY, the inverse of eventKindFromString; any other
                    // nonzero code, such as 4 or -1, throws IllegalArgumentException from bind, so
                    // the insert and its transaction fail.
                    switch (kind - 1) {
                        case 0:
                            kindString = "STANDARD";
                            break;
                        case 1:
                            kindString = "REMINDER";
                            break;
                        case 2:
                            kindString = "ALL_DAY";
                            break;
                        default:
                            throw new IllegalArgumentException(new StringBuilder("Can't convert enum to string, unknown enum value: ")
                                    .append(EnumNameLookup.kindName(kind)).toString());
                    }
                    supportSQLiteStatement.bindString(3, kindString);
                }
                TimetableEvent.EventType type = entity.type;
                if (type == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    String typeString;
                    // Writes the constant's own name, the same string that eventTypeFromString
                    // parses and that the observe queries match with type='CLASS', type='EXAM' and
                    // so on; a different spelling here would make those rows invisible to them.
                    switch (type) {
                        case UNKNOWN:
                            typeString = "UNKNOWN";
                            break;
                        case CLASS:
                            typeString = "CLASS";
                            break;
                        case EXAM:
                            typeString = "EXAM";
                            break;
                        case ASSIGNMENT:
                            typeString = "ASSIGNMENT";
                            break;
                        case QUIZ:
                            typeString = "QUIZ";
                            break;
                        case HOLIDAY:
                            typeString = "HOLIDAY";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
                    }
                    supportSQLiteStatement.bindString(4, typeString);
                }
                // Dates go in as epoch milliseconds so the start >= ? and [end] >= ? filters
                // compare plain integers; a Date 1500 ms after the epoch binds 1500, and a null
                // Date binds NULL, which no such comparison matches.
                Date start = entity.start;
                Long startMillis;
                if (start != null) {
                    startMillis = start.getTime();
                } else {
                    startMillis = null;
                }
                if (startMillis == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, startMillis);
                }
                Date end = entity.end;
                Long endMillis = null;
                if (end != null) {
                    endMillis = end.getTime();
                }
                if (endMillis == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, endMillis);
                }
                // detailId is a primitive and always bound, 0 included; the observe methods use it
                // to find the event's row in ClassDetail, ExamDetail, AssignmentDetail or
                // QuizDetail, chosen by which query read the event.
                supportSQLiteStatement.bindLong(7, entity.detailId);
                // Null locationId and deliveryMethodId are stored as NULL, which the observe
                // callables treat as no relation: they skip such ids when collecting keys and set
                // that relation to null.
                Long locationId = entity.locationId;
                if (locationId == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, locationId);
                }
                Long deliveryMethodId = entity.deliveryMethodId;
                if (deliveryMethodId == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, deliveryMethodId);
                }
                // rowId fills the last placeholder, which the query wraps in nullif(?, 0): an
                // entity with rowId 0 is written with rowId NULL, so for an integer primary key
                // SQLite assigns a fresh id instead of storing 0.
                supportSQLiteStatement.bindLong(10, entity.rowId);
            }

            @Override
            public String createQuery() {
                // OR REPLACE lets a row that conflicts with an existing key overwrite it rather
                // than fail, so saving the same event again updates the stored row.
                return "INSERT OR REPLACE INTO `TimetableEvent` (`id`,`title`,`kind`,`type`,`start`,`end`,`detailId`,`locationId`,`deliveryMethodId`,`rowId`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        this.classDetailInsertionAdapter = new ClassDetailInserter(roomDatabase);
        this.examDetailInsertionAdapter = new EntityInsertionAdapter<ExamDetailEntity>(roomDatabase) {

            // Binds the six ExamDetail columns in column-list order; activityTypeCategory is
            // written as E_EXAM for 1, FINAL_ASSESSMENT for 2, UNKNOWN for 3 and NULL for 0, the
            // inverse of the switch in loadExamDetails, and any other code throws before anything
            // is executed.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ExamDetailEntity entity) {
                String unitCode = entity.unitCode;
                if (unitCode == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, unitCode);
                }
                String unitTitle = entity.unitTitle;
                if (unitTitle == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, unitTitle);
                }
                String notes = entity.notes;
                if (notes == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, notes);
                }
                String activityType = entity.activityType;
                if (activityType == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, activityType);
                }
                int category = entity.activityTypeCategory;
                if (category == 0) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    String categoryString;
                    switch (category - 1) {
                        case 0:
                            categoryString = "E_EXAM";
                            break;
                        case 1:
                            categoryString = "FINAL_ASSESSMENT";
                            break;
                        case 2:
                            categoryString = "UNKNOWN";
                            break;
                        default:
                            throw new IllegalArgumentException(new StringBuilder("Can't convert enum to string, unknown enum value: ")
                                    .append(EnumNameLookup.categoryName(category)).toString());
                    }
                    supportSQLiteStatement.bindString(5, categoryString);
                }
                // detailId is bound last, matching the nullif(?, 0) position in the query, so a
                // detail with id 0 is inserted with a NULL key and insertExamDetail returns the
                // new row id.
                supportSQLiteStatement.bindLong(6, entity.detailId);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ExamDetail` (`unitCode`,`unitTitle`,`notes`,`activityType`,`activityTypeCategory`,`detailId`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }
        };
        this.assignmentDetailInsertionAdapter = new EntityInsertionAdapter<AssignmentDetailEntity>(roomDatabase) {

            // Binds the eight AssignmentDetail columns; both LocalDateTime fields become strings
            // through converters.fromDateTime, and a null result is bound as NULL, so a missing
            // due date stays missing.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AssignmentDetailEntity entity) {
                String unitCode = entity.unitCode;
                if (unitCode == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, unitCode);
                }
                String name = entity.name;
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                String statusString;
                // Status has no NULL branch, unlike the other codes: 1 is written as NEW, 2 DRAFT,
                // 3 SUBMITTED, 4 REOPENED, and 0 or any code above 4 throws
                // NoWhenBranchMatchedException, so every stored assignment row carries one of
                // these four names.
                switch (entity.status - 1) {
                    case 0:
                        statusString = "NEW";
                        break;
                    case 1:
                        statusString = "DRAFT";
                        break;
                    case 2:
                        statusString = "SUBMITTED";
                        break;
                    case 3:
                        statusString = "REOPENED";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                supportSQLiteStatement.bindString(3, statusString);
                String dueDate = converters.fromDateTime(entity.dueDate);
                if (dueDate == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, dueDate);
                }
                String submissionStartDate = converters.fromDateTime(entity.submissionStartDate);
                if (submissionStartDate == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, submissionStartDate);
                }
                String weight = entity.weight;
                if (weight == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, weight);
                }
                // weightParsed is widened from float to double for bindDouble, which is exact;
                // loadAssignmentDetails narrows it back with getFloat, so the value round-trips
                // unchanged. The raw weight string is kept in its own column.
                Float weightParsed = entity.weightParsed;
                if (weightParsed == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindDouble(7, weightParsed.floatValue());
                }
                // detailId is the last placeholder because the query wraps that position in
                // nullif(?, 0); moving it would apply the 0-to-NULL rule to the wrong column.
                supportSQLiteStatement.bindLong(8, entity.detailId);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AssignmentDetail` (`unitCode`,`name`,`status`,`dueDate`,`submissionStartDate`,`weight`,`weightParsed`,`detailId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        this.quizDetailInsertionAdapter = new EntityInsertionAdapter<QuizDetailEntity>(roomDatabase) {

            // Binds the ten QuizDetail columns: the assignment pattern plus cutoffDate and
            // numberAllowedAttempts, with all three dates turned into strings by
            // converters.fromDateTime.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, QuizDetailEntity entity) {
                String unitCode = entity.unitCode;
                if (unitCode == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, unitCode);
                }
                String name = entity.name;
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                String statusString;
                // Quiz status codes run to 5: 1 NEW, 2 OVERDUE, 3 INPROGRESS, 4 ABANDONED, 5
                // FINISHED; for example status 3 reaches case 2 and binds INPROGRESS, while 0 or 6
                // throws NoWhenBranchMatchedException.
                switch (entity.status - 1) {
                    case 0:
                        statusString = "NEW";
                        break;
                    case 1:
                        statusString = "OVERDUE";
                        break;
                    case 2:
                        statusString = "INPROGRESS";
                        break;
                    case 3:
                        statusString = "ABANDONED";
                        break;
                    case 4:
                        statusString = "FINISHED";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                supportSQLiteStatement.bindString(3, statusString);
                String dueDate = converters.fromDateTime(entity.dueDate);
                if (dueDate == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, dueDate);
                }
                String submissionStartDate = converters.fromDateTime(entity.submissionStartDate);
                if (submissionStartDate == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, submissionStartDate);
                }
                String cutoffDate = converters.fromDateTime(entity.cutoffDate);
                if (cutoffDate == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, cutoffDate);
                }
                // numberAllowedAttempts is a primitive int, so it is always written as a number
                // and never NULL; loadQuizDetails reads it back with getInt.
                supportSQLiteStatement.bindLong(7, entity.numberAllowedAttempts);
                String weight = entity.weight;
                if (weight == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, weight);
                }
                Float weightParsed = entity.weightParsed;
                if (weightParsed == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindDouble(9, weightParsed.floatValue());
                }
                supportSQLiteStatement.bindLong(10, entity.detailId);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `QuizDetail` (`unitCode`,`name`,`status`,`dueDate`,`submissionStartDate`,`cutoffDate`,`numberAllowedAttempts`,`weight`,`weightParsed`,`detailId`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        this.userEventLocationInsertionAdapter = new EntityInsertionAdapter<UserEventLocationEntity>(roomDatabase) {

            // Binds locationKind as PHYSICAL for 1, UNKNOWN for 2 and NULL for 0, throwing on any
            // other code; parseLocationKind reverses the same mapping when rows are read.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserEventLocationEntity entity) {
                int locationKind = entity.locationKind;
                if (locationKind == 0) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    String locationKindString;
                    switch (locationKind - 1) {
                        case 0:
                            locationKindString = "PHYSICAL";
                            break;
                        case 1:
                            locationKindString = "UNKNOWN";
                            break;
                        default:
                            throw new IllegalArgumentException(new StringBuilder("Can't convert enum to string, unknown enum value: ")
                                    .append(EnumNameLookup.locationKindName(locationKind)).toString());
                    }
                    supportSQLiteStatement.bindString(1, locationKindString);
                }
                // locationId is the key that TimetableEvent.locationId and
                // UserEventLocationDetails.locationId are matched against by the loaders; the
                // query's nullif turns an id of 0 into NULL.
                supportSQLiteStatement.bindLong(2, entity.locationId);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `UserEventLocation` (`locationKind`,`locationId`) VALUES (?,nullif(?, 0))";
            }
        };
        this.userEventLocationDetailsInsertionAdapter = new UserEventLocationDetailsInserter(roomDatabase);
        this.buildingRoomInsertionAdapter = new EntityInsertionAdapter<BuildingRoomEntity>(roomDatabase) {

            // Binds eleven BuildingRoom columns: the seven text fields, archibusId unwrapped to
            // its string, buildingRoomId at position 9 where the query applies nullif(?, 0), and
            // the optional address split across the last two placeholders.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BuildingRoomEntity entity) {
                String roomId = entity.roomId;
                if (roomId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, roomId);
                }
                String roomName = entity.roomName;
                if (roomName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, roomName);
                }
                String floorName = entity.floorName;
                if (floorName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, floorName);
                }
                String roomTypeDescription = entity.roomTypeDescription;
                if (roomTypeDescription == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, roomTypeDescription);
                }
                String buildingId = entity.buildingId;
                if (buildingId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, buildingId);
                }
                String buildingName = entity.buildingName;
                if (buildingName == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, buildingName);
                }
                String campusName = entity.campusName;
                if (campusName == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, campusName);
                }
                JavascriptEscapedString archibusId = entity.archibusId;
                String archibusIdString;
                // Both a null wrapper and a wrapper holding a null value end up as NULL;
                // loadBuildingRooms rebuilds the wrapper through
                // converters.toJavascriptEscapedString.
                if (archibusId != null) {
                    archibusIdString = archibusId.value;
                } else {
                    archibusIdString = null;
                }
                if (archibusIdString == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, archibusIdString);
                }
                supportSQLiteStatement.bindLong(9, entity.buildingRoomId);
                BuildingAddress address = entity.address;
                // A null address writes NULL into both address columns; loadBuildingRooms turns
                // two NULLs back into a null address, so an address whose two lines are both null
                // also reads back as null rather than as an empty address.
                if (address != null) {
                    String addressLine1 = address.addressLine1;
                    if (addressLine1 == null) {
                        supportSQLiteStatement.bindNull(10);
                    } else {
                        supportSQLiteStatement.bindString(10, addressLine1);
                    }
                    String addressLine3 = address.addressLine3;
                    if (addressLine3 == null) {
                        supportSQLiteStatement.bindNull(11);
                    } else {
                        supportSQLiteStatement.bindString(11, addressLine3);
                    }
                } else {
                    supportSQLiteStatement.bindNull(10);
                    supportSQLiteStatement.bindNull(11);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `BuildingRoom` (`roomId`,`roomName`,`floorName`,`roomTypeDescription`,`buildingId`,`buildingName`,`campusName`,`archibusId`,`buildingRoomId`,`addressLine1`,`addressLine3`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
            }
        };
        this.buildingRoomCrossRefInsertionAdapter = new UserEventLocationDetailsBuildingRoomCrossRefInserter(roomDatabase);
        this.virtualDeliveryMethodInsertionAdapter = new EntityInsertionAdapter<VirtualDeliveryMethodEntity>(roomDatabase) {

            // deliveryMethodId comes first here, so this query's nullif(?, 0) sits on the first
            // placeholder; the embedded method then fills kind (1 ONLINE, 2 ON_DEMAND, 3 UNKNOWN,
            // 0 NULL, anything else throws) and description.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, VirtualDeliveryMethodEntity entity) {
                supportSQLiteStatement.bindLong(1, entity.deliveryMethodId);
                UserEventVirtualDeliveryMethod method = entity.method;
                if (method != null) {
                    int kind = method.kind;
                    if (kind == 0) {
                        supportSQLiteStatement.bindNull(2);
                    } else {
                        String kindString;
                        switch (kind - 1) {
                            case 0:
                                kindString = "ONLINE";
                                break;
                            case 1:
                                kindString = "ON_DEMAND";
                                break;
                            case 2:
                                kindString = "UNKNOWN";
                                break;
                            default:
                                throw new IllegalArgumentException(new StringBuilder("Can't convert enum to string, unknown enum value: ")
                                        .append(EnumNameLookup.deliveryKindName(kind)).toString());
                        }
                        supportSQLiteStatement.bindString(2, kindString);
                    }
                    String description = method.description;
                    if (description == null) {
                        supportSQLiteStatement.bindNull(3);
                    } else {
                        supportSQLiteStatement.bindString(3, description);
                    }
                } else {
                    // A null method leaves kind and description NULL, which
                    // loadVirtualDeliveryMethods reads back as a null method.
                    supportSQLiteStatement.bindNull(2);
                    supportSQLiteStatement.bindNull(3);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `VirtualDeliveryMethod` (`deliveryMethodId`,`kind`,`description`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Delete-all statements are built once here and then acquired and released by the matching
        // deleteAll method on each call.
        this.deleteAllTimetableEventStatement = new TimetableEventDeleteAll(roomDatabase);
        this.deleteAllClassDetailStatement = new ClassDetailDeleteAll(roomDatabase);
        this.deleteAllExamDetailStatement = new ExamDetailDeleteAll(roomDatabase);
        this.deleteAllAssignmentDetailStatement = new AssignmentDetailDeleteAll(roomDatabase);
        this.deleteAllQuizDetailStatement = new QuizDetailDeleteAll(roomDatabase);
        this.deleteAllUserEventLocationDetailsStatement = new UserEventLocationDetailsDeleteAll(roomDatabase);
        this.deleteAllBuildingRoomStatement = new BuildingRoomDeleteAll(roomDatabase);
        this.deleteAllVirtualDeliveryMethodStatement = new VirtualDeliveryMethodDeleteAll(roomDatabase);
    }

    /**
     * Reverses the kind binding: STANDARD gives 1, REMINDER 2, ALL_DAY 3 and null 0; any other
     * string, a lower-case 'standard' included, throws IllegalArgumentException, which propagates
     * out of the observe callable that is reading the row.
     */
    public static int eventKindFromString(TimetableRepositoryImpl timetableRepositoryImpl, String eventKindString) {
        // Starts at 2 because the REMINDER case has no assignment of its own and leaves the switch
        // with this value.
        int kind = 2;
        if (eventKindString == null) {
            kind = 0;
        } else {
            switch (eventKindString) {
                case "ALL_DAY":
                    kind = 3;
                    break;
                case "REMINDER":
                    break;
                case "STANDARD":
                    kind = 1;
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + eventKindString);
            }
        }
        return kind;
    }

    /**
     * Turns the stored type name back into the EventType constant of the same name and null into
     * null; any other string throws IllegalArgumentException, so one row with an unknown type
     * fails the whole list being read.
     */
    public static TimetableEvent.EventType eventTypeFromString(TimetableRepositoryImpl timetableRepositoryImpl, String eventTypeString) {
        TimetableEvent.EventType type;
        if (eventTypeString == null) {
            type = null;
        } else {
            switch (eventTypeString) {
                case "EXAM":
                    type = TimetableEvent.EventType.EXAM;
                    break;
                case "QUIZ":
                    type = TimetableEvent.EventType.QUIZ;
                    break;
                case "CLASS":
                    type = TimetableEvent.EventType.CLASS;
                    break;
                case "UNKNOWN":
                    type = TimetableEvent.EventType.UNKNOWN;
                    break;
                case "ASSIGNMENT":
                    type = TimetableEvent.EventType.ASSIGNMENT;
                    break;
                case "HOLIDAY":
                    type = TimetableEvent.EventType.HOLIDAY;
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + eventTypeString);
            }
        }
        return type;
    }

    /**
     * Fills the map in place: each key is a detailId and its value is replaced by the
     * AssignmentDetail row with that id; keys without a row keep the value they came with, which
     * the callers set to null.
     */
    public final void loadAssignmentDetails(LongSparseArray<AssignmentDetailEntity> longSparseArray) {
        if (longSparseArray.isEmpty()) {
            return;
        }
        // Keys are processed in batches of at most 999 bound parameters
        if (longSparseArray.size() > 999) {
            // Over 999 keys, the keys are copied into batches of 999 and each batch is loaded by a
            // recursive call, which then takes the query path below; putAll copies the loaded
            // values back under their keys. For example 2000 keys run as batches of 999, 999 and
            // 2.
            LongSparseArray<AssignmentDetailEntity> batch = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(longSparseArray.keyAt(index), null);
                index++;
                if (++batchCount == 999) {
                    loadAssignmentDetails(batch);
                    longSparseArray.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            // Flushes the last partial batch; without it the keys after the final full multiple of
            // 999 would keep their null values.
            if (batchCount > 0) {
                loadAssignmentDetails(batch);
                longSparseArray.putAll(batch);
            }
            return;
        }
        // Builds WHERE detailId IN (?,?,...) with one placeholder per key; three keys give IN
        // (?,?,?) and are bound at indexes 1, 2 and 3 in key order.
        StringBuilder stringBuilder = new StringBuilder("SELECT `unitCode`,`name`,`status`,`dueDate`,`submissionStartDate`,`weight`,`weightParsed`,`detailId` FROM `AssignmentDetail` WHERE `detailId` IN (");
        int argCount = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, argCount);
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), argCount + 0);
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            roomSQLiteQuery.bindLong(argIndex, longSparseArray.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            // If the result has no detailId column the method returns with the map untouched; the
            // finally block still closes the cursor.
            int detailIdColumn = CursorUtil.getColumnIndex(cursor, "detailId");
            if (detailIdColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(detailIdColumn);
                // containsKey limits filling to requested ids; a row whose id was not asked for is
                // skipped.
                if (longSparseArray.containsKey(key)) {
                    String unitCode = cursor.isNull(0) ? null : cursor.getString(0);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    String statusString;
                    if (cursor.isNull(2)) {
                        statusString = null;
                    } else {
                        statusString = cursor.getString(2);
                    }
                    // The stored status name is turned back into an int by the assignment status
                    // mapper rather than a local switch, so its names need to match the NEW,
                    // DRAFT, SUBMITTED and REOPENED strings the adapter writes for the round trip
                    // to hold.
                    int status = TimetableEvent.EventData.AssignmentData.Companion.getStatusMapper().parseStatus(statusString);
                    String dueDateString = cursor.isNull(3) ? null : cursor.getString(3);
                    LocalDateTime dueDate = converters.toDateTime(dueDateString);
                    String submissionStartString = cursor.isNull(4) ? null : cursor.getString(4);
                    LocalDateTime submissionStartDate = converters.toDateTime(submissionStartString);
                    String weight = cursor.isNull(5) ? null : cursor.getString(5);
                    // weightParsed reads back through getFloat, and a NULL column stays a null
                    // Float instead of becoming 0.
                    Float weightParsed = cursor.isNull(6) ? null : Float.valueOf(cursor.getFloat(6));
                    long detailId = cursor.getLong(7);
                    longSparseArray.put(key, new AssignmentDetailEntity(unitCode, name, status, dueDate, submissionStartDate, weight, weightParsed, detailId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Unlike the other loaders, each key is a locationDetailId whose value is a ready-made list,
     * and rooms are appended to that list rather than replacing the value, so one detail can
     * collect several rooms; keys mapped to null are skipped.
     */
    public final void loadBuildingRooms(LongSparseArray<ArrayList<BuildingRoomEntity>> longSparseArray) throws IOException {
        if (longSparseArray.isEmpty()) {
            return;
        }
        if (longSparseArray.size() > 999) {
            LongSparseArray<ArrayList<BuildingRoomEntity>> batch = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                // Batches hold the caller's own list objects via valueAt, so rooms appended in the
                // recursive call land directly in the caller's lists and no putAll is needed
                // afterwards.
                batch.put(longSparseArray.keyAt(index), longSparseArray.valueAt(index));
                index++;
                if (++batchCount == 999) {
                    loadBuildingRooms(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadBuildingRooms(batch);
            }
            return;
        }
        // Joins the junction table UserEventLocationDetailsBuildingRoomCrossRef to BuildingRoom
        // and returns the junction's locationDetailId as column 11, which tells each room row
        // which list it belongs to; a room linked to two details comes back once per link.
        StringBuilder stringBuilder = new StringBuilder("SELECT `BuildingRoom`.`roomId` AS `roomId`,`BuildingRoom`.`roomName` AS `roomName`,`BuildingRoom`.`floorName` AS `floorName`,`BuildingRoom`.`roomTypeDescription` AS `roomTypeDescription`,`BuildingRoom`.`buildingId` AS `buildingId`,`BuildingRoom`.`buildingName` AS `buildingName`,`BuildingRoom`.`campusName` AS `campusName`,`BuildingRoom`.`archibusId` AS `archibusId`,`BuildingRoom`.`buildingRoomId` AS `buildingRoomId`,`BuildingRoom`.`addressLine1` AS `addressLine1`,`BuildingRoom`.`addressLine3` AS `addressLine3`,_junction.`locationDetailId` FROM `UserEventLocationDetailsBuildingRoomCrossRef` AS _junction INNER JOIN `BuildingRoom` ON (_junction.`buildingRoomId` = `BuildingRoom`.`buildingRoomId`) WHERE _junction.`locationDetailId` IN (");
        int argCount = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, argCount);
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), argCount + 0);
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            roomSQLiteQuery.bindLong(argIndex, longSparseArray.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            while (cursor.moveToNext()) {
                // The null default makes a locationDetailId with no list return null, and that row
                // is skipped.
                ArrayList<BuildingRoomEntity> arrayList = longSparseArray.get(cursor.getLong(11), null);
                if (arrayList != null) {
                    String roomId = cursor.isNull(0) ? null : cursor.getString(0);
                    String roomName = cursor.isNull(1) ? null : cursor.getString(1);
                    String floorName = cursor.isNull(2) ? null : cursor.getString(2);
                    String roomTypeDescription = cursor.isNull(3) ? null : cursor.getString(3);
                    String buildingId = cursor.isNull(4) ? null : cursor.getString(4);
                    String buildingName = cursor.isNull(5) ? null : cursor.getString(5);
                    String campusName = cursor.isNull(6) ? null : cursor.getString(6);
                    String archibusIdString = cursor.isNull(7) ? null : cursor.getString(7);
                    JavascriptEscapedString archibusId = converters.toJavascriptEscapedString(archibusIdString);
                    long buildingRoomId = cursor.getLong(8);
                    BuildingAddress buildingAddress;
                    // The address is null only when both address columns are NULL; one non-null
                    // line is enough to build a BuildingAddress with the other line null.
                    if (cursor.isNull(9) && cursor.isNull(10)) {
                        buildingAddress = null;
                    } else {
                        String addressLine1 = cursor.isNull(9) ? null : cursor.getString(9);
                        String addressLine3 = cursor.isNull(10) ? null : cursor.getString(10);
                        buildingAddress = new BuildingAddress(addressLine1, addressLine3);
                    }
                    arrayList.add(new BuildingRoomEntity(roomId, roomName, floorName, roomTypeDescription, buildingId, buildingAddress, buildingName, campusName, archibusId, buildingRoomId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same in-place, batched lookup as loadAssignmentDetails, turning each ClassDetail row found
     * for a requested detailId into a ClassDetail value.
     */
    public final void loadClassDetails(LongSparseArray<ClassDetail> longSparseArray) {
        if (longSparseArray.isEmpty()) {
            return;
        }
        if (longSparseArray.size() > 999) {
            LongSparseArray<ClassDetail> batch = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(longSparseArray.keyAt(index), null);
                index++;
                if (++batchCount == 999) {
                    loadClassDetails(batch);
                    longSparseArray.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadClassDetails(batch);
                longSparseArray.putAll(batch);
            }
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SELECT `unitCode`,`classType`,`staff`,`description`,`unitTitle`,`detailId` FROM `ClassDetail` WHERE `detailId` IN (");
        int argCount = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, argCount);
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), argCount + 0);
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            roomSQLiteQuery.bindLong(argIndex, longSparseArray.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            int detailIdColumn = CursorUtil.getColumnIndex(cursor, "detailId");
            if (detailIdColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(detailIdColumn);
                if (longSparseArray.containsKey(key)) {
                    // Text columns read as null when NULL, and the detailId read from column 5 is
                    // the same value already used as the key.
                    String unitCode = cursor.isNull(0) ? null : cursor.getString(0);
                    String classType = cursor.isNull(1) ? null : cursor.getString(1);
                    String staff = cursor.isNull(2) ? null : cursor.getString(2);
                    String description = cursor.isNull(3) ? null : cursor.getString(3);
                    String unitTitle = cursor.isNull(4) ? null : cursor.getString(4);
                    long detailId = cursor.getLong(5);
                    longSparseArray.put(key, new ClassDetail(unitCode, classType, staff, description, unitTitle, detailId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same in-place, batched lookup for ExamDetail rows by detailId.
     */
    public final void loadExamDetails(LongSparseArray<ExamDetailEntity> longSparseArray) {
        if (longSparseArray.isEmpty()) {
            return;
        }
        if (longSparseArray.size() > 999) {
            LongSparseArray<ExamDetailEntity> batch = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(longSparseArray.keyAt(index), null);
                index++;
                if (++batchCount == 999) {
                    loadExamDetails(batch);
                    longSparseArray.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadExamDetails(batch);
                longSparseArray.putAll(batch);
            }
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SELECT `unitCode`,`unitTitle`,`notes`,`activityType`,`activityTypeCategory`,`detailId` FROM `ExamDetail` WHERE `detailId` IN (");
        int argCount = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, argCount);
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), argCount + 0);
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            roomSQLiteQuery.bindLong(argIndex, longSparseArray.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            int detailIdColumn = CursorUtil.getColumnIndex(cursor, "detailId");
            if (detailIdColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(detailIdColumn);
                if (longSparseArray.containsKey(key)) {
                    String unitCode = cursor.isNull(0) ? null : cursor.getString(0);
                    String unitTitle = cursor.isNull(1) ? null : cursor.getString(1);
                    String notes = cursor.isNull(2) ? null : cursor.getString(2);
                    String activityType = cursor.isNull(3) ? null : cursor.getString(3);
                    // activityTypeCategory goes back to an int: E_EXAM gives 1, FINAL_ASSESSMENT
                    // 2, UNKNOWN 3 and a null string 0; any other string throws
                    // IllegalArgumentException out of the read.
                    String categoryString = cursor.getString(4);
                    int category;
                    if (categoryString == null) {
                        category = 0;
                    } else {
                        switch (categoryString) {
                            case "FINAL_ASSESSMENT":
                                category = 2;
                                break;
                            case "UNKNOWN":
                                category = 3;
                                break;
                            case "E_EXAM":
                                category = 1;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                        + categoryString);
                        }
                    }
                    long detailId = cursor.getLong(5);
                    longSparseArray.put(key, new ExamDetailEntity(unitCode, unitTitle, notes, activityType, category, detailId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same in-place, batched lookup for QuizDetail rows; status goes through the quiz status
     * mapper and the three date strings through converters.toDateTime.
     */
    public final void loadQuizDetails(LongSparseArray<QuizDetailEntity> longSparseArray) {
        if (longSparseArray.isEmpty()) {
            return;
        }
        if (longSparseArray.size() > 999) {
            LongSparseArray<QuizDetailEntity> batch = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(longSparseArray.keyAt(index), null);
                index++;
                if (++batchCount == 999) {
                    loadQuizDetails(batch);
                    longSparseArray.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadQuizDetails(batch);
                longSparseArray.putAll(batch);
            }
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SELECT `unitCode`,`name`,`status`,`dueDate`,`submissionStartDate`,`cutoffDate`,`numberAllowedAttempts`,`weight`,`weightParsed`,`detailId` FROM `QuizDetail` WHERE `detailId` IN (");
        int argCount = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, argCount);
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), argCount + 0);
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            roomSQLiteQuery.bindLong(argIndex, longSparseArray.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            int detailIdColumn = CursorUtil.getColumnIndex(cursor, "detailId");
            if (detailIdColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(detailIdColumn);
                if (longSparseArray.containsKey(key)) {
                    String unitCode = cursor.isNull(0) ? null : cursor.getString(0);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    String statusString;
                    if (cursor.isNull(2)) {
                        statusString = null;
                    } else {
                        statusString = cursor.getString(2);
                    }
                    int status = TimetableEvent.EventData.QuizData.Companion.getStatusMapper().parseStatus(statusString);
                    String dueDateString = cursor.isNull(3) ? null : cursor.getString(3);
                    LocalDateTime dueDate = converters.toDateTime(dueDateString);
                    String submissionStartString = cursor.isNull(4) ? null : cursor.getString(4);
                    LocalDateTime submissionStartDate = converters.toDateTime(submissionStartString);
                    String cutoffDateString = cursor.isNull(5) ? null : cursor.getString(5);
                    LocalDateTime cutoffDate = converters.toDateTime(cutoffDateString);
                    // numberAllowedAttempts is read with getInt, matching the int that the quiz
                    // adapter bound.
                    int numberAllowedAttempts = cursor.getInt(6);
                    String weight = cursor.isNull(7) ? null : cursor.getString(7);
                    Float weightParsed = cursor.isNull(8) ? null : Float.valueOf(cursor.getFloat(8));
                    long detailId = cursor.getLong(9);
                    longSparseArray.put(key, new QuizDetailEntity(unitCode, name, status, dueDate, submissionStartDate, cutoffDate, numberAllowedAttempts, weight, weightParsed, detailId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Resolves each requested locationId to the location row plus its details and rooms, going one
     * level deeper through loadUserEventLocationDetails before building any value. The cursor is
     * walked twice: once to collect ids for that call and once to build results.
     */
    public final void loadUserEventLocations(LongSparseArray<UserEventLocationAndDataEntity> longSparseArray) throws IOException {
        if (longSparseArray.isEmpty()) {
            return;
        }
        if (longSparseArray.size() > 999) {
            LongSparseArray<UserEventLocationAndDataEntity> batch = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(longSparseArray.keyAt(index), null);
                index++;
                if (++batchCount == 999) {
                    loadUserEventLocations(batch);
                    longSparseArray.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadUserEventLocations(batch);
                longSparseArray.putAll(batch);
            }
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SELECT `locationKind`,`locationId` FROM `UserEventLocation` WHERE `locationId` IN (");
        int argCount = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, argCount);
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), argCount + 0);
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            roomSQLiteQuery.bindLong(argIndex, longSparseArray.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, true);
        try {
            int locationIdColumn = CursorUtil.getColumnIndex(cursor, "locationId");
            if (locationIdColumn == -1) {
                return;
            }
            // Keyed by the locationId in column 1, each with a null value that
            // loadUserEventLocationDetails replaces with the details found for it.
            LongSparseArray<UserEventLocationDetailsAndBuildingRoomsEntity> locationDetails = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                locationDetails.put(cursor.getLong(1), null);
            }
            // Rewinds to before the first row so the second loop sees every row again; without it
            // moveToNext would return false at once and no location would be filled.
            cursor.moveToPosition(-1);
            loadUserEventLocationDetails(locationDetails);
            while (cursor.moveToNext()) {
                if (!cursor.isNull(locationIdColumn)) {
                    long key = cursor.getLong(locationIdColumn);
                    if (longSparseArray.containsKey(key)) {
                        UserEventLocationEntity userEventLocationEntity;
                        // The location entity is null only when both columns are NULL; otherwise
                        // the kind string is parsed by parseLocationKind, where a null kind gives
                        // 0.
                        if (cursor.isNull(0) && cursor.isNull(1)) {
                            userEventLocationEntity = null;
                        } else {
                            int locationKind = parseLocationKind(cursor.getString(0));
                            long locationId = cursor.getLong(1);
                            userEventLocationEntity = new UserEventLocationEntity(locationKind, locationId);
                        }
                        // Details are looked up by the same locationId; a location with no
                        // UserEventLocationDetails row ends up with null details.
                        UserEventLocationDetailsAndBuildingRoomsEntity details = locationDetails.get(cursor.getLong(1), null);
                        longSparseArray.put(key, new UserEventLocationAndDataEntity(userEventLocationEntity, details));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Keys are locationIds; each one found in UserEventLocationDetails gets a value holding that
     * details row and its building rooms, which are loaded between two passes over the cursor,
     * keyed by locationDetailId.
     */
    public final void loadUserEventLocationDetails(LongSparseArray<UserEventLocationDetailsAndBuildingRoomsEntity> longSparseArray) throws IOException {
        if (longSparseArray.isEmpty()) {
            return;
        }
        if (longSparseArray.size() > 999) {
            LongSparseArray<UserEventLocationDetailsAndBuildingRoomsEntity> batch = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(longSparseArray.keyAt(index), null);
                index++;
                if (++batchCount == 999) {
                    loadUserEventLocationDetails(batch);
                    longSparseArray.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadUserEventLocationDetails(batch);
                longSparseArray.putAll(batch);
            }
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SELECT `locationId`,`locationDetailId` FROM `UserEventLocationDetails` WHERE `locationId` IN (");
        int argCount = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, argCount);
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), argCount + 0);
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            roomSQLiteQuery.bindLong(argIndex, longSparseArray.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, true);
        try {
            int locationIdColumn = CursorUtil.getColumnIndex(cursor, "locationId");
            if (locationIdColumn == -1) {
                return;
            }
            LongSparseArray<ArrayList<BuildingRoomEntity>> buildingRooms = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                long locationDetailId = cursor.getLong(1);
                // Each distinct locationDetailId gets one empty list up front; repeats of an id
                // reuse the first list, and loadBuildingRooms appends into these lists.
                if (buildingRooms.get(locationDetailId, null) == null) {
                    buildingRooms.put(locationDetailId, new ArrayList<>());
                }
            }
            cursor.moveToPosition(-1);
            loadBuildingRooms(buildingRooms);
            while (cursor.moveToNext()) {
                long key = cursor.getLong(locationIdColumn);
                // When several details rows share one locationId, each put overwrites the previous
                // one, so the key ends with the last such row the cursor returns.
                if (longSparseArray.containsKey(key)) {
                    UserEventLocationDetailsEntity userEventLocationDetailsEntity;
                    if (cursor.isNull(0) && cursor.isNull(1)) {
                        userEventLocationDetailsEntity = null;
                    } else {
                        long locationId = cursor.getLong(0);
                        long locationDetailId = cursor.getLong(1);
                        userEventLocationDetailsEntity = new UserEventLocationDetailsEntity(locationId, locationDetailId);
                    }
                    // Falls back to a new empty list, so the rooms in each value are never null; a
                    // detail with no linked rooms gets an empty list.
                    ArrayList<BuildingRoomEntity> rooms = buildingRooms.get(cursor.getLong(1), null);
                    if (rooms == null) {
                        rooms = new ArrayList<>();
                    }
                    longSparseArray.put(key, new UserEventLocationDetailsAndBuildingRoomsEntity(userEventLocationDetailsEntity, rooms));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same in-place, batched lookup for VirtualDeliveryMethod rows by deliveryMethodId; rows whose
     * id column is NULL or whose id was not requested are skipped.
     */
    public final void loadVirtualDeliveryMethods(LongSparseArray<VirtualDeliveryMethodEntity> longSparseArray) {
        if (longSparseArray.isEmpty()) {
            return;
        }
        if (longSparseArray.size() > 999) {
            LongSparseArray<VirtualDeliveryMethodEntity> batch = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(longSparseArray.keyAt(index), null);
                index++;
                if (++batchCount == 999) {
                    loadVirtualDeliveryMethods(batch);
                    longSparseArray.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadVirtualDeliveryMethods(batch);
                longSparseArray.putAll(batch);
            }
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SELECT `deliveryMethodId`,`kind`,`description` FROM `VirtualDeliveryMethod` WHERE `deliveryMethodId` IN (");
        int argCount = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, argCount);
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), argCount + 0);
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            roomSQLiteQuery.bindLong(argIndex, longSparseArray.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            int deliveryMethodIdColumn = CursorUtil.getColumnIndex(cursor, "deliveryMethodId");
            if (deliveryMethodIdColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                if (cursor.isNull(deliveryMethodIdColumn)) {
                    continue;
                }
                long key = cursor.getLong(deliveryMethodIdColumn);
                if (!longSparseArray.containsKey(key)) {
                    continue;
                }
                long deliveryMethodId = cursor.getLong(0);
                UserEventVirtualDeliveryMethod deliveryMethod;
                // The embedded method is null only when kind and description are both NULL;
                // otherwise ON_DEMAND gives 2, ONLINE 1, UNKNOWN 3, a null kind 0, and any other
                // string throws IllegalArgumentException.
                if (cursor.isNull(1) && cursor.isNull(2)) {
                    deliveryMethod = null;
                } else {
                    String kindString = cursor.getString(1);
                    int kind;
                    if (kindString == null) {
                        kind = 0;
                    } else {
                        switch (kindString) {
                            case "ON_DEMAND":
                                kind = 2;
                                break;
                            case "ONLINE":
                                kind = 1;
                                break;
                            case "UNKNOWN":
                                kind = 3;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                        + kindString);
                        }
                    }
                    String description = cursor.isNull(2) ? null : cursor.getString(2);
                    deliveryMethod = new UserEventVirtualDeliveryMethod(kind, description);
                }
                longSparseArray.put(key, new VirtualDeliveryMethodEntity(deliveryMethod, deliveryMethodId));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Emits the EXAM events whose end is at or after endMillis, ordered by start, each paired with
     * its exam detail, location (with details and rooms) and delivery method. Room reruns the
     * callable and emits a fresh list whenever one of the seven named tables changes.
     */
    public final Flow<List<TimetableEventAndExamDetailEntity>> observeExamEventsEndingFrom(long endMillis) {
        // end is an SQL keyword, so the column is quoted in square brackets; the ? is bound once
        // here and the same bound statement serves every rerun.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TimetableEvent WHERE type='EXAM' AND TimetableEvent.[end] >= ? ORDER BY start",
                1);
        statement.bindLong(1, endMillis);
        // The table array must list every table the callable reads, the ones behind the load
        // helpers included; a missing name would let changes there go unnoticed by the Flow.
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"ExamDetail", "UserEventLocationDetailsBuildingRoomCrossRef", "BuildingRoom",
                "UserEventLocationDetails", "UserEventLocation", "VirtualDeliveryMethod", "TimetableEvent"},
                new Callable<List<TimetableEventAndExamDetailEntity>>() {
            @Override
            public final List<TimetableEventAndExamDetailEntity> call() throws IOException {
                Cursor cursor = DBUtil.query(database, statement, true);
                ArrayList<TimetableEventAndExamDetailEntity> list;
                try {
                    // getColumnIndexOrThrow fails at once if SELECT * stops returning a needed
                    // column, rather than reading from a wrong index.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int kindColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int detailIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "detailId");
                    int locationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                    int deliveryMethodIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryMethodId");
                    int rowIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    LongSparseArray<ExamDetailEntity> details = new LongSparseArray<>();
                    LongSparseArray<UserEventLocationAndDataEntity> locations = new LongSparseArray<>();
                    LongSparseArray<VirtualDeliveryMethodEntity> deliveryMethods = new LongSparseArray<>();
                    // First pass: collect each detailId, and each non-null locationId and
                    // deliveryMethodId, as map keys with null values; duplicates collapse, so five
                    // events sharing one location add a single key.
                    while (cursor.moveToNext()) {
                        details.put(cursor.getLong(detailIdColumn), null);
                        if (!cursor.isNull(locationIdColumn)) {
                            locations.put(cursor.getLong(locationIdColumn), null);
                        }
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethods.put(cursor.getLong(deliveryMethodIdColumn), null);
                        }
                    }
                    // Rewinds so the second pass starts at the first row again.
                    cursor.moveToPosition(-1);
                    // Each loader fills its map before the second pass, so rows are paired with
                    // their relations by map lookup instead of one query per row.
                    loadExamDetails(details);
                    loadUserEventLocations(locations);
                    loadVirtualDeliveryMethods(deliveryMethods);
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TimetableEventEntity event;
                        // The event stays null only when all ten columns are NULL; otherwise it is
                        // built, with NULL text and time columns as null fields.
                        if (cursor.isNull(idColumn) && cursor.isNull(titleColumn) && cursor.isNull(kindColumn) && cursor.isNull(typeColumn)
                                && cursor.isNull(startColumn) && cursor.isNull(endColumn)
                                && (cursor.isNull(detailIdColumn) && cursor.isNull(locationIdColumn) && cursor.isNull(deliveryMethodIdColumn) && cursor.isNull(rowIdColumn))) {
                            event = null;
                        } else {
                            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                            String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                            int kind = eventKindFromString(TimetableRepositoryImpl.this, cursor.getString(kindColumn));
                            TimetableEvent.EventType type = eventTypeFromString(TimetableRepositoryImpl.this, cursor.getString(typeColumn));
                            Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                            Date start = converters.toDate(startValue);
                            Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                            Date end = converters.toDate(endValue);
                            long detailId = cursor.getLong(detailIdColumn);
                            Long locationId = cursor.isNull(locationIdColumn) ? null : Long.valueOf(cursor.getLong(locationIdColumn));
                            Long deliveryMethodId = cursor.isNull(deliveryMethodIdColumn) ? null : Long.valueOf(cursor.getLong(deliveryMethodIdColumn));
                            long rowId = cursor.getLong(rowIdColumn);
                            event = new TimetableEventEntity(id, title, kind, type, start, end, detailId, locationId, deliveryMethodId, rowId);
                        }
                        // A detailId with no exam row gives a null detail; a NULL locationId or
                        // deliveryMethodId gives a null relation without a lookup.
                        ExamDetailEntity detail = details.get(cursor.getLong(detailIdColumn), null);
                        UserEventLocationAndDataEntity location;
                        if (!cursor.isNull(locationIdColumn)) {
                            location = locations.get(cursor.getLong(locationIdColumn), null);
                        } else {
                            location = null;
                        }
                        VirtualDeliveryMethodEntity deliveryMethod;
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethod = deliveryMethods.get(cursor.getLong(deliveryMethodIdColumn), null);
                        } else {
                            deliveryMethod = null;
                        }
                        list.add(new TimetableEventAndExamDetailEntity(event, detail, location, deliveryMethod));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // The acquired query lives as long as the Flow because every rerun of call() uses it;
            // it goes back to Room's pool only when this callable is garbage collected.
            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Emits ASSIGNMENT events whose start is at or after startMillis, in start order, each with
     * its assignment detail, location and delivery method; the list is rebuilt on any change to
     * the seven named tables.
     */
    public final Flow<List<TimetableEventAndAssignmentDetailEntity>> observeAssignmentEventsFrom(long startMillis) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TimetableEvent WHERE type='ASSIGNMENT' AND start >= ? ORDER BY start", 1);
        statement.bindLong(1, startMillis);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"AssignmentDetail", "UserEventLocationDetailsBuildingRoomCrossRef", "BuildingRoom",
                "UserEventLocationDetails", "UserEventLocation", "VirtualDeliveryMethod", "TimetableEvent"},
                new Callable<List<TimetableEventAndAssignmentDetailEntity>>() {
            @Override
            public final List<TimetableEventAndAssignmentDetailEntity> call() throws IOException {
                Cursor cursor = DBUtil.query(database, statement, true);
                ArrayList<TimetableEventAndAssignmentDetailEntity> list;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int kindColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int detailIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "detailId");
                    int locationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                    int deliveryMethodIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryMethodId");
                    int rowIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    LongSparseArray<AssignmentDetailEntity> details = new LongSparseArray<>();
                    LongSparseArray<UserEventLocationAndDataEntity> locations = new LongSparseArray<>();
                    LongSparseArray<VirtualDeliveryMethodEntity> deliveryMethods = new LongSparseArray<>();
                    while (cursor.moveToNext()) {
                        details.put(cursor.getLong(detailIdColumn), null);
                        if (!cursor.isNull(locationIdColumn)) {
                            locations.put(cursor.getLong(locationIdColumn), null);
                        }
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethods.put(cursor.getLong(deliveryMethodIdColumn), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Replaces each null under a detailId with the AssignmentDetail row for it, in
                    // batches of at most 999 ids.
                    loadAssignmentDetails(details);
                    loadUserEventLocations(locations);
                    loadVirtualDeliveryMethods(deliveryMethods);
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TimetableEventEntity event;
                        if (cursor.isNull(idColumn) && cursor.isNull(titleColumn) && cursor.isNull(kindColumn) && cursor.isNull(typeColumn)
                                && cursor.isNull(startColumn) && cursor.isNull(endColumn)
                                && (cursor.isNull(detailIdColumn) && cursor.isNull(locationIdColumn) && cursor.isNull(deliveryMethodIdColumn) && cursor.isNull(rowIdColumn))) {
                            event = null;
                        } else {
                            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                            String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                            int kind = eventKindFromString(TimetableRepositoryImpl.this, cursor.getString(kindColumn));
                            TimetableEvent.EventType type = eventTypeFromString(TimetableRepositoryImpl.this, cursor.getString(typeColumn));
                            Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                            Date start = converters.toDate(startValue);
                            Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                            Date end = converters.toDate(endValue);
                            long detailId = cursor.getLong(detailIdColumn);
                            Long locationId = cursor.isNull(locationIdColumn) ? null : Long.valueOf(cursor.getLong(locationIdColumn));
                            Long deliveryMethodId = cursor.isNull(deliveryMethodIdColumn) ? null : Long.valueOf(cursor.getLong(deliveryMethodIdColumn));
                            long rowId = cursor.getLong(rowIdColumn);
                            event = new TimetableEventEntity(id, title, kind, type, start, end, detailId, locationId, deliveryMethodId, rowId);
                        }
                        AssignmentDetailEntity detail = details.get(cursor.getLong(detailIdColumn), null);
                        UserEventLocationAndDataEntity location;
                        if (!cursor.isNull(locationIdColumn)) {
                            location = locations.get(cursor.getLong(locationIdColumn), null);
                        } else {
                            location = null;
                        }
                        VirtualDeliveryMethodEntity deliveryMethod;
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethod = deliveryMethods.get(cursor.getLong(deliveryMethodIdColumn), null);
                        } else {
                            deliveryMethod = null;
                        }
                        // Every cursor row adds one element, so the list keeps the query's start
                        // order even when the event itself is null.
                        list.add(new TimetableEventAndAssignmentDetailEntity(event, detail, location, deliveryMethod));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Emits CLASS events whose start is at or after startMillis, in start order, each with its
     * ClassDetail, location and delivery method, rebuilding the list when any of the seven named
     * tables changes.
     */
    public final Flow<List<TimetableEventAndClassDetailEntity>> observeClassEventsFrom(long startMillis) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TimetableEvent WHERE type='CLASS' AND start >= ? ORDER BY start", 1);
        statement.bindLong(1, startMillis);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"ClassDetail", "UserEventLocationDetailsBuildingRoomCrossRef", "BuildingRoom",
                "UserEventLocationDetails", "UserEventLocation", "VirtualDeliveryMethod", "TimetableEvent"},
                new Callable<List<TimetableEventAndClassDetailEntity>>() {
            @Override
            public final List<TimetableEventAndClassDetailEntity> call() throws IOException {
                Cursor cursor = DBUtil.query(database, statement, true);
                ArrayList<TimetableEventAndClassDetailEntity> list;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int kindColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int detailIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "detailId");
                    int locationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                    int deliveryMethodIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryMethodId");
                    int rowIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    LongSparseArray<ClassDetail> details = new LongSparseArray<>();
                    LongSparseArray<UserEventLocationAndDataEntity> locations = new LongSparseArray<>();
                    LongSparseArray<VirtualDeliveryMethodEntity> deliveryMethods = new LongSparseArray<>();
                    while (cursor.moveToNext()) {
                        details.put(cursor.getLong(detailIdColumn), null);
                        if (!cursor.isNull(locationIdColumn)) {
                            locations.put(cursor.getLong(locationIdColumn), null);
                        }
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethods.put(cursor.getLong(deliveryMethodIdColumn), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    // The same detailId key set is filled from ClassDetail here; a class event
                    // whose detail row is missing gets a null detail.
                    loadClassDetails(details);
                    loadUserEventLocations(locations);
                    loadVirtualDeliveryMethods(deliveryMethods);
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TimetableEventEntity event;
                        if (cursor.isNull(idColumn) && cursor.isNull(titleColumn) && cursor.isNull(kindColumn) && cursor.isNull(typeColumn)
                                && cursor.isNull(startColumn) && cursor.isNull(endColumn)
                                && (cursor.isNull(detailIdColumn) && cursor.isNull(locationIdColumn) && cursor.isNull(deliveryMethodIdColumn) && cursor.isNull(rowIdColumn))) {
                            event = null;
                        } else {
                            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                            String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                            int kind = eventKindFromString(TimetableRepositoryImpl.this, cursor.getString(kindColumn));
                            TimetableEvent.EventType type = eventTypeFromString(TimetableRepositoryImpl.this, cursor.getString(typeColumn));
                            Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                            Date start = converters.toDate(startValue);
                            Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                            Date end = converters.toDate(endValue);
                            long detailId = cursor.getLong(detailIdColumn);
                            Long locationId = cursor.isNull(locationIdColumn) ? null : Long.valueOf(cursor.getLong(locationIdColumn));
                            Long deliveryMethodId = cursor.isNull(deliveryMethodIdColumn) ? null : Long.valueOf(cursor.getLong(deliveryMethodIdColumn));
                            long rowId = cursor.getLong(rowIdColumn);
                            event = new TimetableEventEntity(id, title, kind, type, start, end, detailId, locationId, deliveryMethodId, rowId);
                        }
                        ClassDetail detail = details.get(cursor.getLong(detailIdColumn), null);
                        UserEventLocationAndDataEntity location;
                        if (!cursor.isNull(locationIdColumn)) {
                            location = locations.get(cursor.getLong(locationIdColumn), null);
                        } else {
                            location = null;
                        }
                        VirtualDeliveryMethodEntity deliveryMethod;
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethod = deliveryMethods.get(cursor.getLong(deliveryMethodIdColumn), null);
                        } else {
                            deliveryMethod = null;
                        }
                        list.add(new TimetableEventAndClassDetailEntity(event, detail, location, deliveryMethod));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Same as observeExamEventsEndingFrom except that it filters on start: with startMillis 1000,
     * an exam from 1000 to 5000 is kept and one from 999 to 5000 is not, although the end-based
     * query with 4000 returns both.
     */
    public final Flow<List<TimetableEventAndExamDetailEntity>> observeExamEventsFrom(long startMillis) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TimetableEvent WHERE type='EXAM' AND start >= ? ORDER BY start", 1);
        statement.bindLong(1, startMillis);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"ExamDetail", "UserEventLocationDetailsBuildingRoomCrossRef", "BuildingRoom",
                "UserEventLocationDetails", "UserEventLocation", "VirtualDeliveryMethod", "TimetableEvent"},
                new Callable<List<TimetableEventAndExamDetailEntity>>() {
            @Override
            public final List<TimetableEventAndExamDetailEntity> call() throws IOException {
                Cursor cursor = DBUtil.query(database, statement, true);
                ArrayList<TimetableEventAndExamDetailEntity> list;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int kindColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int detailIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "detailId");
                    int locationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                    int deliveryMethodIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryMethodId");
                    int rowIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    LongSparseArray<ExamDetailEntity> details = new LongSparseArray<>();
                    LongSparseArray<UserEventLocationAndDataEntity> locations = new LongSparseArray<>();
                    LongSparseArray<VirtualDeliveryMethodEntity> deliveryMethods = new LongSparseArray<>();
                    while (cursor.moveToNext()) {
                        details.put(cursor.getLong(detailIdColumn), null);
                        if (!cursor.isNull(locationIdColumn)) {
                            locations.put(cursor.getLong(locationIdColumn), null);
                        }
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethods.put(cursor.getLong(deliveryMethodIdColumn), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    loadExamDetails(details);
                    loadUserEventLocations(locations);
                    loadVirtualDeliveryMethods(deliveryMethods);
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TimetableEventEntity event;
                        if (cursor.isNull(idColumn) && cursor.isNull(titleColumn) && cursor.isNull(kindColumn) && cursor.isNull(typeColumn)
                                && cursor.isNull(startColumn) && cursor.isNull(endColumn)
                                && (cursor.isNull(detailIdColumn) && cursor.isNull(locationIdColumn) && cursor.isNull(deliveryMethodIdColumn) && cursor.isNull(rowIdColumn))) {
                            event = null;
                        } else {
                            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                            String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                            int kind = eventKindFromString(TimetableRepositoryImpl.this, cursor.getString(kindColumn));
                            TimetableEvent.EventType type = eventTypeFromString(TimetableRepositoryImpl.this, cursor.getString(typeColumn));
                            Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                            Date start = converters.toDate(startValue);
                            Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                            Date end = converters.toDate(endValue);
                            long detailId = cursor.getLong(detailIdColumn);
                            Long locationId = cursor.isNull(locationIdColumn) ? null : Long.valueOf(cursor.getLong(locationIdColumn));
                            Long deliveryMethodId = cursor.isNull(deliveryMethodIdColumn) ? null : Long.valueOf(cursor.getLong(deliveryMethodIdColumn));
                            long rowId = cursor.getLong(rowIdColumn);
                            event = new TimetableEventEntity(id, title, kind, type, start, end, detailId, locationId, deliveryMethodId, rowId);
                        }
                        ExamDetailEntity detail = details.get(cursor.getLong(detailIdColumn), null);
                        UserEventLocationAndDataEntity location;
                        if (!cursor.isNull(locationIdColumn)) {
                            location = locations.get(cursor.getLong(locationIdColumn), null);
                        } else {
                            location = null;
                        }
                        VirtualDeliveryMethodEntity deliveryMethod;
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethod = deliveryMethods.get(cursor.getLong(deliveryMethodIdColumn), null);
                        } else {
                            deliveryMethod = null;
                        }
                        list.add(new TimetableEventAndExamDetailEntity(event, detail, location, deliveryMethod));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Emits HOLIDAY events from startMillis in start order as plain rows without relations, so it
     * reads and listens to TimetableEvent only and needs one pass over the cursor.
     */
    public final Flow<List<TimetableEventEntity>> observeHolidayEventsFrom(long startMillis) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TimetableEvent WHERE type='HOLIDAY' AND start >= ? ORDER BY start", 1);
        statement.bindLong(1, startMillis);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TimetableEvent"}, new Callable<List<TimetableEventEntity>>() {
            @Override
            public final List<TimetableEventEntity> call() {
                Cursor cursor = DBUtil.query(database, statement, false);
                ArrayList<TimetableEventEntity> list;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int kindColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int detailIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "detailId");
                    int locationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                    int deliveryMethodIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryMethodId");
                    int rowIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // deliveryMethodId starts null for each row and gets a value only when the
                        // column is not NULL.
                        Long deliveryMethodId = null;
                        String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        int kind = eventKindFromString(TimetableRepositoryImpl.this, cursor.getString(kindColumn));
                        TimetableEvent.EventType type = eventTypeFromString(TimetableRepositoryImpl.this, cursor.getString(typeColumn));
                        Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                        Date start = converters.toDate(startValue);
                        Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                        Date end = converters.toDate(endValue);
                        long detailId = cursor.getLong(detailIdColumn);
                        Long locationId = cursor.isNull(locationIdColumn) ? null : Long.valueOf(cursor.getLong(locationIdColumn));
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethodId = cursor.getLong(deliveryMethodIdColumn);
                        }
                        long rowId = cursor.getLong(rowIdColumn);
                        // Unlike the relation queries, every row builds an entity; there is no
                        // all-NULL check here.
                        list.add(new TimetableEventEntity(id, title, kind, type, start, end, detailId, locationId, deliveryMethodId, rowId));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Emits QUIZ events whose start is at or after startMillis, in start order, each with its
     * QuizDetail, location and delivery method; any change to the seven named tables rebuilds the
     * list.
     */
    public final Flow<List<TimetableEventAndQuizDetailEntity>> observeQuizEventsFrom(long startMillis) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TimetableEvent WHERE type='QUIZ' AND start >= ? ORDER BY start", 1);
        statement.bindLong(1, startMillis);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"QuizDetail", "UserEventLocationDetailsBuildingRoomCrossRef", "BuildingRoom",
                "UserEventLocationDetails", "UserEventLocation", "VirtualDeliveryMethod", "TimetableEvent"},
                new Callable<List<TimetableEventAndQuizDetailEntity>>() {
            @Override
            public final List<TimetableEventAndQuizDetailEntity> call() throws IOException {
                Cursor cursor = DBUtil.query(database, statement, true);
                ArrayList<TimetableEventAndQuizDetailEntity> list;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int kindColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int detailIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "detailId");
                    int locationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                    int deliveryMethodIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryMethodId");
                    int rowIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    LongSparseArray<QuizDetailEntity> details = new LongSparseArray<>();
                    LongSparseArray<UserEventLocationAndDataEntity> locations = new LongSparseArray<>();
                    LongSparseArray<VirtualDeliveryMethodEntity> deliveryMethods = new LongSparseArray<>();
                    while (cursor.moveToNext()) {
                        details.put(cursor.getLong(detailIdColumn), null);
                        if (!cursor.isNull(locationIdColumn)) {
                            locations.put(cursor.getLong(locationIdColumn), null);
                        }
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethods.put(cursor.getLong(deliveryMethodIdColumn), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Fills quiz details by detailId; an IllegalArgumentException from any of the
                    // three loaders fails this whole emission.
                    loadQuizDetails(details);
                    loadUserEventLocations(locations);
                    loadVirtualDeliveryMethods(deliveryMethods);
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TimetableEventEntity event;
                        if (cursor.isNull(idColumn) && cursor.isNull(titleColumn) && cursor.isNull(kindColumn) && cursor.isNull(typeColumn)
                                && cursor.isNull(startColumn) && cursor.isNull(endColumn)
                                && (cursor.isNull(detailIdColumn) && cursor.isNull(locationIdColumn) && cursor.isNull(deliveryMethodIdColumn) && cursor.isNull(rowIdColumn))) {
                            event = null;
                        } else {
                            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                            String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                            int kind = eventKindFromString(TimetableRepositoryImpl.this, cursor.getString(kindColumn));
                            TimetableEvent.EventType type = eventTypeFromString(TimetableRepositoryImpl.this, cursor.getString(typeColumn));
                            Long startValue = cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn));
                            Date start = converters.toDate(startValue);
                            Long endValue = cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn));
                            Date end = converters.toDate(endValue);
                            long detailId = cursor.getLong(detailIdColumn);
                            Long locationId = cursor.isNull(locationIdColumn) ? null : Long.valueOf(cursor.getLong(locationIdColumn));
                            Long deliveryMethodId = cursor.isNull(deliveryMethodIdColumn) ? null : Long.valueOf(cursor.getLong(deliveryMethodIdColumn));
                            long rowId = cursor.getLong(rowIdColumn);
                            event = new TimetableEventEntity(id, title, kind, type, start, end, detailId, locationId, deliveryMethodId, rowId);
                        }
                        QuizDetailEntity detail = details.get(cursor.getLong(detailIdColumn), null);
                        UserEventLocationAndDataEntity location;
                        if (!cursor.isNull(locationIdColumn)) {
                            location = locations.get(cursor.getLong(locationIdColumn), null);
                        } else {
                            location = null;
                        }
                        VirtualDeliveryMethodEntity deliveryMethod;
                        if (!cursor.isNull(deliveryMethodIdColumn)) {
                            deliveryMethod = deliveryMethods.get(cursor.getLong(deliveryMethodIdColumn), null);
                        } else {
                            deliveryMethod = null;
                        }
                        list.add(new TimetableEventAndQuizDetailEntity(event, detail, location, deliveryMethod));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Builds one Flow of domain events from the start of today: class, exam, assignment, quiz and
     * holiday rows are each queried from the same startMillis, mapped by their own wrapping flow
     * and merged by AldeTroMerger.
     */
    @Override
    public final Flow<List<TimetableEvent>> retrieveAldeTroAsFlow(LocaleZoneProvider timeProvider) {
        // Midnight of the current date in the system default zone, as LocalDate.now() reads it;
        // from is built from it with the same value.
        LocalDateTime today = LocalDate.now().atStartOfDay();
        LocalDateTime from = LocalDateTime.from(today);
        // This one millisecond bound is shared by all five queries, so they all cut off at the
        // same instant.
        long startMillis = DisplayFormatHelper.toEpochMillis(from, timeProvider, today);
        Flow<List<TimetableEventAndClassDetailEntity>> classEvents = observeClassEventsFrom(startMillis);
        Flow<List<TimetableEvent>> classEventsFlow = (Flow) new UpcomingTimetableFlow(classEvents);
        Flow<List<TimetableEventAndExamDetailEntity>> examEvents = observeExamEventsFrom(startMillis);
        Flow<List<TimetableEvent>> examEventsFlow = (Flow) new UpcomingTimetableRawFlow(examEvents);
        Flow<List<TimetableEventAndAssignmentDetailEntity>> assignmentEvents = observeAssignmentEventsFrom(startMillis);
        Flow<List<TimetableEvent>> assignmentEventsFlow = (Flow) new UpcomingTimetableListFlow(assignmentEvents);
        Flow<List<TimetableEventAndQuizDetailEntity>> quizEvents = observeQuizEventsFrom(startMillis);
        Flow<List<TimetableEvent>> quizEventsFlow = (Flow) new UpcomingTimetableSortedFlow(quizEvents);
        Flow<List<TimetableEventEntity>> holidayEvents = observeHolidayEventsFrom(startMillis);
        Flow<List<TimetableEvent>> holidayEventsFlow = (Flow) new UpcomingAldeTroFlow(holidayEvents);
        AldeTroMerger merger = new AldeTroMerger();
        // combine waits until all five flows have emitted once, then passes the latest list of
        // each to the merger every time any of them emits again.
        return FlowKt.combine(classEventsFlow, examEventsFlow, assignmentEventsFlow, quizEventsFlow, holidayEventsFlow,
                (classes, exams, assignments, quizzes, holidays, continuation) -> merger.combine(classes, exams, assignments, quizzes, holidays));
    }

    /**
     * Same start-of-today bound, but only four sources and no holidays: the assignment and quiz
     * flows each go through an extra flow wrapper before their mapping one, and
     * UserTimetableGlanceableFlow, built with the configuration, merges the four lists.
     */
    @Override
    public final Flow<List<TimetableEvent>> retrieveGlanceableAldeTroAsFlow(LocaleZoneProvider timeProvider,
            GlanceableTimetableComponentConfiguration configuration) {
        // Logs the configuration's string form at debug level through Timber on each call.
        Timber.d("retrieveGlanceableAldeTroAsFlow...configuration: " + configuration);
        LocalDateTime today = LocalDate.now().atStartOfDay();
        LocalDateTime from = LocalDateTime.from(today);
        long startMillis = DisplayFormatHelper.toEpochMillis(from, timeProvider, today);
        Flow<List<TimetableEventAndClassDetailEntity>> classEvents = observeClassEventsFrom(startMillis);
        Flow<List<TimetableEvent>> classEventsFlow = (Flow) new GlanceableEventsFlow(classEvents);
        Flow<List<TimetableEventAndExamDetailEntity>> examEvents = observeExamEventsFrom(startMillis);
        Flow<List<TimetableEvent>> examEventsFlow = (Flow) new GlanceableEventsNotNullFlow(examEvents);
        Flow<List<TimetableEventAndAssignmentDetailEntity>> assignmentEvents = observeAssignmentEventsFrom(startMillis);
        TimetableEventFilterFlow assignmentEventsFlow = new TimetableEventFilterFlow(assignmentEvents);
        Flow<List<TimetableEvent>> assignmentEventsFilter = (Flow) new GlanceableEventsMapFlow((Flow) assignmentEventsFlow);
        Flow<List<TimetableEventAndQuizDetailEntity>> quizEvents = observeQuizEventsFrom(startMillis);
        TimetableSessionFilterFlow quizEventsFlow = new TimetableSessionFilterFlow(quizEvents);
        Flow<List<TimetableEvent>> quizEventsFilter = (Flow) new GlanceableEventsNotNullMapFlow((Flow) quizEventsFlow);
        UserTimetableGlanceableFlow merger = new UserTimetableGlanceableFlow(configuration);
        // combine emits only after each of the four flows has produced a list, and again on every
        // later change in any of them.
        return FlowKt.combine(classEventsFlow, examEventsFlow, assignmentEventsFilter, quizEventsFilter,
                (classes, exams, assignments, quizzes, continuation) -> merger.combine(classes, exams, assignments, quizzes));
    }

    /**
     * Exam events from the start of today feed ExamsUpcomingFlow, which turns the list flow into a
     * Boolean flow; it reruns on the same seven tables as observeExamEventsFrom.
     */
    @Override
    public final Flow<Boolean> retrieveUpcomingExamEventsAsFlow(LocaleZoneProvider timeProvider) {
        // Here the third argument is LocalDateTime.now(), whereas retrieveAldeTroAsFlow passes the
        // start-of-day value for it.
        Flow<List<TimetableEventAndExamDetailEntity>> examEvents = observeExamEventsFrom(DisplayFormatHelper.toEpochMillis(LocalDate.now().atStartOfDay(), timeProvider, LocalDateTime.now()));
        return new ExamsUpcomingFlow(examEvents);
    }

    /**
     * Uses the current time with the end-based query, so an exam that began earlier but has not
     * ended is still included: at now = 5000 ms an exam from 1000 to 9000 is returned, one ending
     * at 4999 is not.
     */
    @Override
    public final Flow<List<TimetableEvent>> retrieveCurrentExamEventsAsFlow(LocaleZoneProvider timeProvider) {
        Flow<List<TimetableEventAndExamDetailEntity>> examEvents = observeExamEventsEndingFrom(DisplayFormatHelper.toEpochMillis(LocalDateTime.now(), timeProvider, LocalDateTime.now()));
        return (Flow<List<TimetableEvent>>) (Flow) new NotFinishedExamsFlow(examEvents);
    }

    /**
     * Assignments, quizzes and exams from the start of today are mapped by their own wrapping
     * flows and merged by UserTimetableDueDatesFlow once all three have emitted; each later change
     * in any of them re-emits.
     */
    @Override
    public final Flow<List<TimetableEvent>> retrieveAssessmentEventsAsFlow(LocaleZoneProvider timeProvider) {
        long startMillis = DisplayFormatHelper.toEpochMillis(LocalDate.now().atStartOfDay(), timeProvider, LocalDateTime.now());
        Flow<List<TimetableEventAndAssignmentDetailEntity>> assignmentEvents = observeAssignmentEventsFrom(startMillis);
        Flow<List<TimetableEvent>> assignmentEventsFlow = (Flow) new TimetableDueDatesFlow(assignmentEvents);
        Flow<List<TimetableEventAndQuizDetailEntity>> quizEvents = observeQuizEventsFrom(startMillis);
        Flow<List<TimetableEvent>> quizEventsFlow = (Flow) new TimetableDueDatesMapFlow(quizEvents);
        Flow<List<TimetableEventAndExamDetailEntity>> examEvents = observeExamEventsFrom(startMillis);
        UserTimetableDueDatesFlow merger = new UserTimetableDueDatesFlow();
        return FlowKt.combine(assignmentEventsFlow, quizEventsFlow, (Flow<List<TimetableEvent>>) (Flow) new AldeTroFlow(examEvents),
                (assignments, quizzes, exams, continuation) -> merger.combine(assignments, quizzes, exams));
    }

    /**
     * Inverse of the locationKind binding: null gives 0, PHYSICAL 1 and UNKNOWN 2; any other
     * string throws IllegalArgumentException and fails the read that called it.
     */
    public final int parseLocationKind(String locationKindString) {
        if (locationKindString == null) {
            return 0;
        }
        if (!locationKindString.equals("PHYSICAL")) {
            if (!locationKindString.equals("UNKNOWN")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + locationKindString);
            }
            return 2;
        }
        return 1;
    }

    /**
     * Runs the ClassDetail delete-all statement in a transaction; CoroutinesRoom.execute with true
     * runs it on Room's transaction executor and suspends the coroutine until it finishes.
     */
    public final Object deleteAllClassDetails(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteAllClassDetailStatement.acquire();
                // The statement is acquired before the transaction begins; if executeUpdateDelete
                // throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
                // back.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction inside the finally block, so the shared
                    // statement is handed back whether the delete committed or failed.
                    deleteAllClassDetailStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Runs the FunctionWrapper block inside RoomDatabase.withTransaction, which suspends the
     * caller and commits only if the block finishes without throwing.
     */
    public final Object runTransaction(Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new FunctionWrapper(this, 1), continuation);
    }

    /**
     * Runs the UserEventLocationDetails delete-all statement with the same acquire, begin,
     * execute, mark successful, end, release order as deleteAllClassDetails.
     */
    @Override
    public final Object deleteAllUserEventLocationDetails(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteAllUserEventLocationDetailsStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllUserEventLocationDetailsStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Runs the AssignmentDetail delete-all statement in its own transaction; an exception rolls it
     * back and still releases the statement.
     */
    @Override
    public final Object deleteAllAssignmentDetails(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteAllAssignmentDetailStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllAssignmentDetailStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one exam detail in its own transaction and returns the new row id from
     * insertAndReturnId; a detailId of 0 is bound as NULL by the query's nullif.
     */
    @Override
    public final Object insertExamDetail(final ExamDetailEntity examDetail, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    // An exception from bind, such as an unknown activityTypeCategory code, skips
                    // setTransactionSuccessful, so nothing is written.
                    long insertedId = examDetailInsertionAdapter.insertAndReturnId(examDetail);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one assignment detail and returns its row id; a status code outside 1 to
     * 4 throws NoWhenBranchMatchedException from bind and the transaction rolls back.
     */
    @Override
    public final Object insertAssignmentDetail(final AssignmentDetailEntity assignmentDetail, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    long insertedId = assignmentDetailInsertionAdapter.insertAndReturnId(assignmentDetail);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one virtual delivery method and returns its row id; because
     * deliveryMethodId is bound through nullif, an entity with id 0 gets an id chosen by SQLite if
     * that column is an integer primary key.
     */
    @Override
    public final Object insertVirtualDeliveryMethod(final VirtualDeliveryMethodEntity virtualDeliveryMethod, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    long insertedId = virtualDeliveryMethodInsertionAdapter.insertAndReturnId(virtualDeliveryMethod);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one quiz detail and returns its row id; a status code outside 1 to 5
     * throws from bind and rolls the transaction back.
     */
    @Override
    public final Object insertQuizDetail(final QuizDetailEntity quizDetail, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    long insertedId = quizDetailInsertionAdapter.insertAndReturnId(quizDetail);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one building room and returns its row id; loadBuildingRooms finds the
     * room only once a junction row links it, which
     * insertUserEventLocationDetailsBuildingRoomCrossRef writes.
     */
    @Override
    public final Object insertBuildingRoom(final BuildingRoomEntity buildingRoomEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    long insertedId = buildingRoomInsertionAdapter.insertAndReturnId(buildingRoomEntity);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Hands the records to DaoTransactionCall inside one withTransaction block; DAO writes made in
     * that block through CoroutinesRoom.execute join the outer transaction, so they commit or roll
     * back together.
     */
    @Override
    public final Object saveTimetableEventRecords(List<TimetableEventRecord> records, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new DaoTransactionCall(this, records, 2), continuation);
    }

    /**
     * Runs the TimetableEvent delete-all statement in its own transaction, releasing the statement
     * in the finally block whether or not it succeeds.
     */
    @Override
    public final Object deleteAllAldeTro(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteAllTimetableEventStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllTimetableEventStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces the whole array in one transaction; if bind throws for any element, for
     * example on kind 4, every row of the array is rolled back, not just the bad one. An empty
     * array commits an empty transaction.
     */
    @Override
    public final Object insertAldeTro(final TimetableEventEntity[] aldeTro, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                database.beginTransaction();
                try {
                    timetableEventInsertionAdapter.insert(aldeTro);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one UserEventLocationDetails row in its own transaction and returns its
     * row id.
     */
    @Override
    public final Object insertUserEventLocationDetails(final UserEventLocationDetailsEntity details, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    long insertedId = userEventLocationDetailsInsertionAdapter.insertAndReturnId(details);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one ClassDetail row through its inserter in its own transaction and
     * returns the row id.
     */
    @Override
    public final Object insertClassDetail(final ClassDetail details, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    long insertedId = classDetailInsertionAdapter.insertAndReturnId(details);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one UserEventLocation row and returns its row id; a locationKind outside
     * 0 to 2 throws from bind and nothing is written.
     */
    @Override
    public final Object insertUserEventLocation(final UserEventLocationEntity location, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    long insertedId = userEventLocationInsertionAdapter.insertAndReturnId(location);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the QuizDetail delete-all statement in its own transaction, with the same rollback and
     * release handling as the other deleteAll methods.
     */
    @Override
    public final Object deleteAllQuizDetails(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteAllQuizDetailStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllQuizDetailStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Runs the ExamDetail delete-all statement in its own transaction; a failure rolls back and
     * the statement is still released.
     */
    @Override
    public final Object deleteAllExamDetails(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteAllExamDetailStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllExamDetailStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Runs the VirtualDeliveryMethod delete-all statement in its own transaction, releasing it in
     * the finally block either way.
     */
    @Override
    public final Object deleteAllVirtualDeliveryMethods(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteAllVirtualDeliveryMethodStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllVirtualDeliveryMethodStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Runs the BuildingRoom delete-all statement in its own transaction, releasing it in the
     * finally block either way.
     */
    @Override
    public final Object deleteAllBuildingRooms(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteAllBuildingRoomStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllBuildingRoomStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one junction row linking a location detail to a building room and
     * returns its row id; loadBuildingRooms finds rooms for a locationDetailId only through such
     * rows.
     */
    @Override
    public final Object insertUserEventLocationDetailsBuildingRoomCrossRef(final UserEventLocationDetailsBuildingRoomCrossRefEntity crossRef, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    long insertedId = buildingRoomCrossRefInsertionAdapter.insertAndReturnId(crossRef);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
