package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.entity.AssignmentDetailEntity
import app.entity.ClassDetail
import app.entity.ExamDetailEntity
import app.entity.QuizDetailEntity
import app.entity.RoomEntity
import app.entity.TimetableEventEntity
import app.entity.UserEventLocationDetailsBuildingRoomCrossRefEntity
import app.entity.UserEventLocationDetailsEntity
import app.entity.UserEventLocationEntity
import app.entity.VirtualDeliveryMethodEntity
import app.event.TimetableEventRecord
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent.TimetableEventType
import il.a_2
import java.io.IOException
import kotlinx.coroutines.flow.Flow

@Dao
interface UserTimetableEventDao {

    @Transaction
    @Query("SELECT * FROM user_timetable_events " +
            "WHERE strftime('%s', endTime) > strftime('%s', 'now', 'localtime') " +
            "ORDER BY startTime")
    fun getAldeTro(
        provider: LocaleZoneProvider
    ): Flow<List<TimetableEvent>>

    @Transaction
    @Query(
        "SELECT * FROM user_timetable_events\n" +
                "WHERE strftime('%s', endTime) > strftime('%s', 'now', 'localtime') AND (\n" +
                "  (:numberOfDays = 0 AND :numberOfDays = 0 AND \n" +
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
                "     strftime('%s', date('now', 'localtime', 'start of day', '+' || :numberOfDays || ' days', '+' || :numberOfHours || ' hours', 'localtime'))\n" +
                "  )) " +
                "ORDER BY startTime"
    )
    fun getAldeTroForWidget(
        provider: LocaleZoneProvider,
        configuration: GlanceableTimetableComponentConfiguration
    ): Flow<List<TimetableEvent>>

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
    fun getEventsByDay(
        provider: LocaleZoneProvider
    ): Flow<List<TimetableEvent>>


    @Transaction
    @Query("SELECT * FROM user_timetable_events  JOIN timetable_class_details ON user_timetable_events.timetableEvtClassId = timetable_class_details.timetableClassId  JOIN timetable_exam_details ON user_timetable_events.timetableEvtExamId = timetable_exam_details.timetableExamId JOIN timetable_assignment_details ON user_timetable_events.timetableEvtAssignId = timetable_assignment_details.timetableAssignId JOIN timetable_quiz_details ON user_timetable_events.timetableEvtQuizId = timetable_quiz_details.timetableQuizId WHERE user_timetable_events.startTime  Date('now') = :currentDate ORDER BY user_timetable_events.startTime")
    fun getUpcomingEvents(
        provider: LocaleZoneProvider
    ): Flow<List<TimetableEvent>>

    /* Insert and Delete Class, Assignment, Exam, Quizzes and Timetable Event Details */
    @Insert
    suspend fun insertEvents(vararg timetable: TimetableEventEntity)

    @Query("DELETE FROM user_timetable_events")
    suspend fun deleteEvents()

    @Insert
    suspend fun insertAssignment(assignment: AssignmentDetailEntity) : Long

    @Insert
    suspend fun insertExam(exam: ExamDetailEntity) : Long

    @Insert
    suspend fun insertClass(classDetail: ClassDetail) : Long

    @Insert
    suspend fun insertEventOwner(location: UserEventLocationEntity) : Long

    @Query("DELETE FROM timetable_event_locations")
    suspend fun deleteEventLocations()

    @Query("DELETE FROM timetable_event_location_details")
    suspend fun deleteAllLocationDetails()

    @Transaction
    @Insert
    suspend fun insertEventRef(locationRef: UserEventLocationDetailsEntity) : Long

    @Insert
    suspend fun insertEventLocation(location: VirtualDeliveryMethodEntity) : Long

    @Insert
    suspend fun insertRoom(building: RoomEntity) : Long

    @Insert
    suspend fun insertRoomBooking(roomBooking: UserEventLocationDetailsBuildingRoomCrossRefEntity) : Long

    @Insert
    suspend fun insertQuiz(quiz: QuizDetailEntity) : Long


    @Query("DELETE FROM timetable_assignment_details")
    suspend fun deleteAssignments()

    @Query("DELETE FROM timetable_class_details")
    suspend fun deleteClasses()

    @Query("DELETE FROM timetable_exam_details")
    suspend fun deleteExams()

    @Query("DELETE FROM timetable_event_location_rooms")
    suspend fun deleteRooms()

    @Query("DELETE FROM timetable_quiz_details")
    suspend fun deleteQuizzes()

    @Query("DELETE FROM user_timetable_events WHERE userTimetableId = :provider.zonedUserId")
    fun deleteEventsForUser(
        provider: LocaleZoneProvider
    ): Any

    /* Utility Functions */

    @Transaction
    suspend fun insertAll(@JvmSuppressWildcards timetable: List<TimetableEventRecord>) {
        a_2.a.a("insertAll...amount: ${timetable.size}")
        clearAll()

        a_2.a.a("...all cleared, commencing bulk mutations and inserts (while maintinaing referential integrity)...")

        timetable.forEach {
            // A record that cannot be converted ends the whole routine.
            val event = it.toDomainOrNull() ?: return

            // first: Insert event details if there are any.
            val insertedTimetableDetailsId = when (event.type) {
                TimetableEventType.CLASS -> {
                    val cData = event.data as TimetableEvent.EventData.ClassData

                    insertClass(
                        ClassDetail(
                            classUnitCode = cData.unitCode,
                            classType = cData.classType,
                            classStaffName = cData.staff,
                            classNotes = cData.description,
                            classUnitTitle = cData.unitTitle,
                        )
                    )
                }

                TimetableEventType.EXAM -> {
                    val exData = event.data as TimetableEvent.EventData.ExamData

                    insertExam(
                        ExamDetailEntity(
                            examUnitCode = exData.unitCode,
                            examUnitTitle = exData.unitTitle,
                            examNotes = exData.notes,
                            examActivityType = exData.activityType,
                            examActivityTypeCategory = exData.activityTypeCategory,
                        )
                    )
                }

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
                            numericWeight = aData.weightParsed
                        )
                    )
                }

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
                            numericWeightPercent = qData.weightParsed,
                        )
                    )
                }

                TimetableEventType.EVENT -> 0L

                else -> throw IOException(
                    "Timetable Event type is unrecognized and unhandled. Type: ${event.type.name}"
                )
            }

            // second: Insert event location details.
            val evLoc = event.location
            var insertLocationId: Long? = null
            if (evLoc != null) {
                insertLocationId = run {
                    insertEventOwner(
                        location = UserEventLocationEntity(
                            locationKind = evLoc.locationKind,
                        )
                    )
                }

                val refId = insertEventRef(
                    locationRef = UserEventLocationDetailsEntity(locationId = insertLocationId)
                )

                evLoc.locationData.rooms.forEach { room ->
                    val spaceId = insertRoom(
                        RoomEntity(
                            id = room.roomId,
                            roomName = room.roomName,
                            floorName = room.floorName,
                            roomTypeDescription = room.roomTypeDescription,
                            buildingId = room.buildingId,
                            streetAddress = room.streetAddress,
                            buildingName = room.buildingName,
                            campusName = room.campusName,
                            archibusId = room.archibusId
                        )
                    )

                    insertRoomBooking(
                        roomBooking = UserEventLocationDetailsBuildingRoomCrossRefEntity(
                            locationDetailsId = refId,
                            roomId = spaceId,
                        )
                    )
                }
            }

            // insert the remaining event details, such as those required for virtual events.
            var deliveryMethodRefId: Long? = null
            if (event.virtualDeliveryMethod != null) {
                deliveryMethodRefId = insertEventLocation(
                    VirtualDeliveryMethodEntity(
                        link = event.virtualDeliveryMethod,
                    )
                )
            }

            // Finally, attempt to insert our event.
            insertEvents(
                TimetableEventEntity(
                    remoteId = event.uuid,
                    title = event.title,
                    kind = event.kind,
                    type = event.type,
                    startTime = event.start,
                    endTime = event.end,
                    timetableEvtDetailsId = insertedTimetableDetailsId,
                    locationId = insertLocationId,
                    eventLocationDetailsId = deliveryMethodRefId,
                )
            )
        }

        a_2.a.a("...finished insertAll routine.")
    }

    @Transaction
    suspend fun clearAll() {
        a_2.a.a("clearAll...")
        deleteAllLocationDetails()
        deleteQuizzes()
        deleteClasses()
        deleteExams()
        deleteAssignments()
        deleteRooms()
        deleteEventLocations()
        deleteEvents()
    }
}
