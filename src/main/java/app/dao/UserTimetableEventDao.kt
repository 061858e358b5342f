/*
 * Stores and reads a user's timetable through Room: events, the class, exam, assignment or quiz
 * detail behind each one, their locations, rooms and virtual delivery methods. Each public query
 * or insert member has a default body that forwards to a lower-level member, and each insert
 * returns a row id. insertAll clears every table through clearAll, then writes each record in
 * order: the detail row, the location rows and rooms, the delivery method, and last the event row
 * that carries the ids returned by the earlier inserts. Reads are exposed as Flows of domain
 * TimetableEvent lists.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.OnConflictStrategy
import app.entity.AssignmentDetailEntity
import app.entity.BuildingRoomEntity
import app.entity.ClassDetail
import app.entity.ExamDetailEntity
import app.entity.QuizDetailEntity
import app.entity.BuildingRoomEntity as RoomEntity
import app.entity.TimetableEventEntity
import app.entity.UserEventLocationDetailsBuildingRoomCrossRefEntity
import app.entity.UserEventLocationDetailsEntity
import app.entity.UserEventLocationEntity
import app.entity.VirtualDeliveryMethodEntity
import app.event.TimetableEventRecord
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent.EventType as TimetableEventType
import timber.log.Timber
import java.io.IOException
import kotlinx.coroutines.flow.Flow

@Dao
interface UserTimetableEventDao {

    /**
     * The query keeps events whose end is later than the current local time and sorts them by
     * start. strftime('%s', …) turns both sides into Unix seconds, so the comparison is numeric
     * rather than text; an event ending at 10:30 is kept at 10:00 and dropped at 10:31. The body
     * forwards to retrieveAldeTroAsFlow with the same provider.
     */
    @Transaction
    @Query("SELECT * FROM user_timetable_events " +
            "WHERE strftime('%s', endTime) > strftime('%s', 'now', 'localtime') " +
            "ORDER BY startTime")
    fun getAldeTro(
        provider: LocaleZoneProvider
    ): Flow<List<TimetableEvent>>
        = retrieveAldeTroAsFlow(provider)

    /**
     * The query keeps unfinished events and picks one of three start-time cut-offs. With
     * includeTime = 0 and numberOfDays = 0, 'weekday 0' moves to the coming Sunday (or today if it
     * is Sunday) and then adds 7 days: on Wednesday the 3rd the cut-off is midnight on Sunday the
     * 14th. With includeTime = 0 and numberOfDays = 2, the cut-off is the start of the day two
     * days ahead. With includeTime set, 1 day and 6 hours give 06:00 tomorrow.
     */
    @Transaction
    @Query(
        "SELECT * FROM user_timetable_events\n" +
                "WHERE strftime('%s', endTime) > strftime('%s', 'now', 'localtime') AND (\n" +
                "  (:includeTime = 0 AND :numberOfDays = 0 AND \n" +
                "     strftime('%s', startTime) < \n" +
                "     strftime('%s', date('now', 'localtime', 'weekday 0', '+7 days'))\n" +
                "  )\n" +
                "  " +
                "OR \n" +
                "  (:includeTime = 0 AND :numberOfDays <> 0 AND \n" +
                "     strftime('%s', startTime) < \n" +
                "     strftime('%s', date('now', 'localtime', '+' || :numberOfDays || ' days', 'start of day', 'localtime'))\n" +
                "  )\n" +
                "  OR \n" +
                "  (:includeTime <> 0 AND \n" +
                "     strftime('%s', startTime) < \n" +
                "     strftime('%s', datetime('now', 'localtime', 'start of day', '+' || :numberOfDays || ' days', '+' || :numberOfHours || ' hours'))\n" +
                "  )) " +
                "ORDER BY startTime"
    )
    /**
     * Forwards the provider and the component configuration unchanged to
     * retrieveGlanceableAldeTroAsFlow.
     */
    fun getAldeTroForWidget(
        provider: LocaleZoneProvider,
        configuration: GlanceableTimetableComponentConfiguration
    ): Flow<List<TimetableEvent>>
        = retrieveGlanceableAldeTroAsFlow(provider, configuration)

    /**
     * Each show flag keeps its type only when it equals 1. Any other value removes rows of that
     * type, so passing 0 for every flag leaves no rows. Personal events are filtered on the kind
     * column rather than on type. The body forwards to retrieveAssessmentEventsAsFlow.
     */
    @Transaction
    @Query(
        "SELECT * FROM user_timetable_events\n" +
                "WHERE strftime('%s', endTime) > strftime('%s', 'now', 'localtime')\n" +
                "  AND (:showAssignments = 1 OR type <> 'assignment')\n" +
                "  AND (:showUnitClasses = 1 OR type <> 'class')\n" +
                "  AND (:showExams = 1 OR type <> 'exam')\n" +
                "  AND (:showQuizzes = 1 OR type <> 'quiz')\n" +
                "  AND (:showPersonalEvents = 1 OR kind <> 'personal_event')\n" +
                "  ORDER BY startTime"
    )
    /**
     * Returns whatever Flow retrieveAssessmentEventsAsFlow produces for the provider.
     */
    fun getEventsByDay(
        provider: LocaleZoneProvider
    ): Flow<List<TimetableEvent>>
        = retrieveAssessmentEventsAsFlow(provider)


    /**
     * The query joins each event row to the class, exam, assignment and quiz detail tables through
     * the matching id columns and orders by start time. The body forwards to
     * retrieveCurrentExamEventsAsFlow.
     */
    @Transaction
    @Query("SELECT * FROM user_timetable_events  JOIN timetable_class_details ON user_timetable_events.timetableEvtClassId = timetable_class_details.timetableClassId  JOIN timetable_exam_details ON user_timetable_events.timetableEvtExamId = timetable_exam_details.timetableExamId JOIN timetable_assignment_details ON user_timetable_events.timetableEvtAssignId = timetable_assignment_details.timetableAssignId JOIN timetable_quiz_details ON user_timetable_events.timetableEvtQuizId = timetable_quiz_details.timetableQuizId WHERE user_timetable_events.startTime  Date('now') = :currentDate ORDER BY user_timetable_events.startTime")
    fun getUpcomingEvents(
        provider: LocaleZoneProvider
    ): Flow<List<TimetableEvent>>
        = retrieveCurrentExamEventsAsFlow(provider)

    /* Insert and Delete Class, Assignment, Exam, Quizzes and Timetable Event Details */
    @Insert
    suspend fun insertEvents(vararg timetable: TimetableEventEntity)
        = insertAldeTro(*timetable)

    /**
     * Empties the events table through deleteAllAldeTro; clearAll calls this last.
     */
    @Query("DELETE FROM user_timetable_events")
    suspend fun deleteEvents()
        = deleteAllAldeTro()

    /**
     * The returned row id becomes the event's detailId in insertAll for assignment records.
     */
    @Insert
    suspend fun insertAssignment(assignment: AssignmentDetailEntity) : Long
        = insertAssignmentDetail(assignment)

    /**
     * The returned row id becomes the event's detailId for exam records.
     */
    @Insert
    suspend fun insertExam(exam: ExamDetailEntity) : Long
        = insertExamDetail(exam)

    /**
     * The returned row id becomes the event's detailId for class records.
     */
    @Insert
    suspend fun insertClass(classDetail: ClassDetail) : Long
        = insertClassDetail(classDetail)

    /**
     * The returned row id is the event's locationId, and it is also the locationId of the
     * location-details row inserted right after.
     */
    @Insert
    suspend fun insertEventOwner(location: UserEventLocationEntity) : Long
        = insertUserEventLocation(location)

    /**
     * Forwards to deleteAllVirtualDeliveryMethods.
     */
    @Query("DELETE FROM timetable_event_locations")
    suspend fun deleteEventLocations()
        = deleteAllVirtualDeliveryMethods()

    /**
     * Clears the location-details rows; clearAll runs this first.
     */
    @Query("DELETE FROM timetable_event_location_details")
    suspend fun deleteAllLocationDetails()
        = deleteAllUserEventLocationDetails()

    /**
     * The returned id becomes locationDetailId in every room cross-reference written for this
     * location.
     */
    @Transaction
    @Insert
    suspend fun insertEventRef(locationRef: UserEventLocationDetailsEntity) : Long
        = insertUserEventLocationDetails(locationRef)

    /**
     * The returned id becomes the event's deliveryMethodId.
     */
    @Insert
    suspend fun insertEventLocation(location: VirtualDeliveryMethodEntity) : Long
        = insertVirtualDeliveryMethod(location)

    /**
     * The returned id becomes buildingRoomId in the cross-reference row inserted right after.
     */
    @Insert
    suspend fun insertRoom(building: RoomEntity) : Long
        = insertBuildingRoom(building)

    /**
     * Links one location-details row to one room row; a location with three rooms gets three of
     * these rows.
     */
    @Insert
    suspend fun insertRoomBooking(roomBooking: UserEventLocationDetailsBuildingRoomCrossRefEntity) : Long
        = insertUserEventLocationDetailsBuildingRoomCrossRef(roomBooking)

    /**
     * The returned row id becomes the event's detailId for quiz records.
     */
    @Insert
    suspend fun insertQuiz(quiz: QuizDetailEntity) : Long
        = insertQuizDetail(quiz)


    /**
     * Each delete below forwards to the matching deleteAll member and empties one detail or room
     * table.
     */
    @Query("DELETE FROM timetable_assignment_details")
    suspend fun deleteAssignments()
        = deleteAllAssignmentDetails()

    @Query("DELETE FROM timetable_class_details")
    suspend fun deleteClasses()
        = deleteAllClassDetails()

    @Query("DELETE FROM timetable_exam_details")
    suspend fun deleteExams()
        = deleteAllExamDetails()

    @Query("DELETE FROM timetable_event_location_rooms")
    suspend fun deleteRooms()
        = deleteAllBuildingRooms()

    @Query("DELETE FROM timetable_quiz_details")
    suspend fun deleteQuizzes()
        = deleteAllQuizDetails()

    /**
     * The body forwards to retrieveUpcomingExamEventsAsFlow and returns its Flow<Boolean>.
     */
    @Query("DELETE FROM user_timetable_events WHERE userTimetableId = :provider.zonedUserId")
    fun deleteEventsForUser(
        provider: LocaleZoneProvider
    ): Flow<Boolean>
        = retrieveUpcomingExamEventsAsFlow(provider)

    /* The generated DAO's own members (TimetableRepositoryImpl); the members above run through them. */
    /** This week's events from the start of today: classes, exams, assignments, quizzes and holidays. */
    fun retrieveAldeTroAsFlow(
        provider: LocaleZoneProvider
    ): Flow<List<TimetableEvent>>

    /** The events from the start of today that a glanceable component's [configuration] includes. */
    fun retrieveGlanceableAldeTroAsFlow(
        provider: LocaleZoneProvider,
        configuration: GlanceableTimetableComponentConfiguration
    ): Flow<List<TimetableEvent>>

    /** The assessments (assignments, quizzes and exams) from the start of today. */
    fun retrieveAssessmentEventsAsFlow(
        provider: LocaleZoneProvider
    ): Flow<List<TimetableEvent>>

    /** The exams that have not ended yet. */
    fun retrieveCurrentExamEventsAsFlow(
        provider: LocaleZoneProvider
    ): Flow<List<TimetableEvent>>

    /**
     * With REPLACE, an insert whose primary key is already present overwrites the existing row.
     * insertAll passes event.uuid as id, so two records with the same uuid leave only the later
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAldeTro(vararg aldeTro: TimetableEventEntity)

    /**
     * Deletes every row of the TimetableEvent table.
     */
    @Query("DELETE FROM TimetableEvent")
    suspend fun deleteAllAldeTro()

    /**
     * Each REPLACE insert from here on returns the row id of the row it wrote.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAssignmentDetail(assignmentDetail: AssignmentDetailEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExamDetail(examDetail: ExamDetailEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertClassDetail(details: ClassDetail) : Long

    /**
     * Writes the location owner row holding only the location kind.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserEventLocation(location: UserEventLocationEntity) : Long

    /**
     * Deletes every row of the VirtualDeliveryMethod table.
     */
    @Query("DELETE FROM VirtualDeliveryMethod")
    suspend fun deleteAllVirtualDeliveryMethods()

    /**
     * Deletes every row of the UserEventLocationDetails table.
     */
    @Query("DELETE FROM UserEventLocationDetails")
    suspend fun deleteAllUserEventLocationDetails()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserEventLocationDetails(details: UserEventLocationDetailsEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVirtualDeliveryMethod(virtualDeliveryMethod: VirtualDeliveryMethodEntity) : Long

    /**
     * Writes one room row with its building, campus and address fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBuildingRoom(buildingRoomEntity: BuildingRoomEntity) : Long

    /**
     * Writes the join row between a location-details row and a room.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserEventLocationDetailsBuildingRoomCrossRef(crossRef: UserEventLocationDetailsBuildingRoomCrossRefEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuizDetail(quizDetail: QuizDetailEntity) : Long


    /**
     * The deletes from here down each empty one whole table with no filter.
     */
    @Query("DELETE FROM AssignmentDetail")
    suspend fun deleteAllAssignmentDetails()

    @Query("DELETE FROM ClassDetail")
    suspend fun deleteAllClassDetails()

    @Query("DELETE FROM ExamDetail")
    suspend fun deleteAllExamDetails()

    @Query("DELETE FROM BuildingRoom")
    suspend fun deleteAllBuildingRooms()

    @Query("DELETE FROM QuizDetail")
    suspend fun deleteAllQuizDetails()

    /** Whether an exam from the start of today has not ended yet. */
    fun retrieveUpcomingExamEventsAsFlow(
        provider: LocaleZoneProvider
    ): Flow<Boolean>

    /* Utility Functions */

    @Transaction
    suspend fun insertAll(timetable: @JvmSuppressWildcards List<TimetableEventRecord>) {
        // Logs the record count before anything is written.
        Timber.d("insertAll...amount: ${timetable.size}")
        // Clearing first makes the insert a full replacement of the stored timetable. Because the
        // method is @Transaction, an exception thrown later, such as a failed cast or the
        // IOException, also undoes this clear.
        clearAll()

        Timber.d("...all cleared, commencing bulk mutations and inserts (while maintinaing referential integrity)...")

        // The return exits insertAll itself, not just this iteration. The transaction then commits
        // normally, so records written before the failing one stay stored.
        timetable.forEach {
            // A record that cannot be converted ends the whole routine.
            val event = it.toDomainOrNull() ?: return

            // first: Insert event details if there are any.
            val insertedTimetableDetailsId = when (event.type) {
                // The cast assumes a CLASS event carries ClassData. If it does not, a
                // ClassCastException aborts the routine and rolls back the transaction.
                TimetableEventType.CLASS -> {
                    val cData = event.data as TimetableEvent.EventData.ClassData

                    insertClass(
                        ClassDetail(
                            unitCode = cData.unitCode,
                            classType = cData.classType,
                            staff = cData.staff,
                            description = cData.description,
                            unitTitle = cData.unitTitle,
                        )
                    )
                }

                // The same cast rule applies here, with ExamData.
                TimetableEventType.EXAM -> {
                    val exData = event.data as TimetableEvent.EventData.ExamData

                    insertExam(
                        ExamDetailEntity(
                            unitCode = exData.unitCode,
                            unitTitle = exData.unitTitle,
                            notes = exData.notes,
                            activityType = exData.activityType,
                            activityTypeCategory = exData.activityTypeCategory,
                        )
                    )
                }

                // The same cast rule applies here, with AssignmentData; both the raw weight and
                // weightParsed are stored.
                TimetableEventType.ASSIGNMENT -> {
                    val aData = event.data as TimetableEvent.EventData.AssignmentData

                    insertAssignment(
                        AssignmentDetailEntity(
                            unitCode = aData.unitCode,
                            name = aData.name,
                            status = aData.status,
                            dueDate = aData.dueDate,
                            submissionStartDate = aData.submissionStartDate,
                            weight = aData.weight,
                            weightParsed = aData.weightParsed
                        )
                    )
                }

                // The same cast rule applies here, with QuizData; cutoffDate and
                // numberAllowedAttempts are stored only for quizzes.
                TimetableEventType.QUIZ -> {
                    val qData = event.data as TimetableEvent.EventData.QuizData
                    insertQuiz(
                        QuizDetailEntity(
                            unitCode = qData.unitCode,
                            name = qData.name,
                            status = qData.status,
                            dueDate = qData.dueDate,
                            submissionStartDate = qData.submissionStartDate,
                            cutoffDate = qData.cutoffDate,
                            numberAllowedAttempts = qData.numberAllowedAttempts,
                            weight = qData.weight,
                            weightParsed = qData.weightParsed,
                        )
                    )
                }

                // Holidays get no detail row, so 0 is stored as their detailId.
                TimetableEventType.HOLIDAY -> 0L

                else -> throw IOException(
                    "Timetable Event type is unrecognized and unhandled. Type: ${event.type.name}"
                )
            }

            // second: Insert event location details.
            val evLoc = event.location
            // Stays null for events without a location, and the event row then stores a null
            // locationId.
            var insertLocationId: Long? = null
            if (evLoc != null) {
                // run only yields the id that insertEventOwner returns.
                insertLocationId = run {
                    insertEventOwner(
                        location = UserEventLocationEntity(
                            locationKind = evLoc.locationKind,
                        )
                    )
                }

                // A details row is written for every located event, even when it has no rooms.
                val refId = insertEventRef(
                    locationRef = UserEventLocationDetailsEntity(locationId = insertLocationId)
                )

                // Rooms are processed in list order, each as a room insert followed by its
                // cross-reference. An empty list writes nothing here.
                evLoc.locationData.rooms.forEach { room ->
                    val spaceId = insertRoom(
                        RoomEntity(
                            roomId = room.roomId,
                            roomName = room.roomName,
                            floorName = room.floorName,
                            roomTypeDescription = room.roomTypeDescription,
                            buildingId = room.buildingId,
                            address = room.streetAddress,
                            buildingName = room.buildingName,
                            campusName = room.campusName,
                            archibusId = room.archibusId
                        )
                    )

                    insertRoomBooking(
                        roomBooking = UserEventLocationDetailsBuildingRoomCrossRefEntity(
                            locationDetailId = refId,
                            buildingRoomId = spaceId,
                        )
                    )
                }
            }

            // insert the remaining event details, such as those required for virtual events.
            var deliveryMethodRefId: Long? = null
            // Only events with a virtual delivery method get a delivery-method row; the others
            // keep a null deliveryMethodId.
            if (event.virtualDeliveryMethod != null) {
                deliveryMethodRefId = insertEventLocation(
                    VirtualDeliveryMethodEntity(
                        method = event.virtualDeliveryMethod,
                    )
                )
            }

            // Finally, attempt to insert our event.
            insertEvents(
                TimetableEventEntity(
                    id = event.uuid,
                    title = event.title,
                    kind = event.kind,
                    type = event.type,
                    start = event.start,
                    end = event.end,
                    detailId = insertedTimetableDetailsId,
                    locationId = insertLocationId,
                    deliveryMethodId = deliveryMethodRefId,
                )
            )
        }

        // This line is reached only when every record converted, because the early return skips
        // it.
        Timber.d("...finished insertAll routine.")
    }

    /**
     * Deletes location details first, then the quiz, class, exam and assignment details, rooms and
     * locations, and events last. All these deletes run in one transaction. When insertAll calls
     * clearAll, the deletes belong to insertAll's transaction.
     */
    @Transaction
    suspend fun clearAll() {
        Timber.d("clearAll...")
        deleteAllLocationDetails()
        deleteQuizzes()
        deleteClasses()
        deleteExams()
        deleteAssignments()
        deleteRooms()
        deleteEventLocations()
        // Event rows go last, after every table their detail, location and delivery-method ids
        // point into.
        deleteEvents()
    }

    /** Runs [insertAll] in one transaction. */
    suspend fun saveTimetableEventRecords(records: List<TimetableEventRecord>)

    /** Runs [clearAll] in one transaction. */
    suspend fun runTransaction()
}
