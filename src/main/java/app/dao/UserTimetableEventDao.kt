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
import app.entity.TimetableEventEntity
import app.entity.UserEventLocationDetailsBuildingRoomCrossRefEntity
import app.entity.UserEventLocationDetailsEntity
import app.entity.UserEventLocationEntity
import app.entity.VirtualDeliveryMethodEntity
import app.event.TimetableEventRecord
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import timber.log.Timber
import java.io.IOException
import kotlinx.coroutines.flow.Flow

@Dao
interface UserTimetableEventDao {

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

    /* Insert and Delete Class, Assignment, Exam, Quizzes and Timetable Event Details */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAldeTro(vararg aldeTro: TimetableEventEntity)

    @Query("DELETE FROM TimetableEvent")
    suspend fun deleteAllAldeTro()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAssignmentDetail(assignmentDetail: AssignmentDetailEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExamDetail(examDetail: ExamDetailEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertClassDetail(details: ClassDetail) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserEventLocation(location: UserEventLocationEntity) : Long

    @Query("DELETE FROM VirtualDeliveryMethod")
    suspend fun deleteAllVirtualDeliveryMethods()

    @Query("DELETE FROM UserEventLocationDetails")
    suspend fun deleteAllUserEventLocationDetails()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserEventLocationDetails(details: UserEventLocationDetailsEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVirtualDeliveryMethod(virtualDeliveryMethod: VirtualDeliveryMethodEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBuildingRoom(buildingRoomEntity: BuildingRoomEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserEventLocationDetailsBuildingRoomCrossRef(crossRef: UserEventLocationDetailsBuildingRoomCrossRefEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuizDetail(quizDetail: QuizDetailEntity) : Long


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
        Timber.d("insertAll...amount: ${timetable.size}")
        clearAll()

        Timber.d("...all cleared, commencing bulk mutations and inserts (while maintinaing referential integrity)...")

        timetable.forEach {
            // A record that cannot be converted ends the whole routine.
            val event = it.toDomainOrNull() ?: return

            // first: Insert event details if there are any.
            val insertedTimetableDetailsId = when (event.type) {
                TimetableEvent.EventType.CLASS -> {
                    val cData = event.data as TimetableEvent.EventData.ClassData

                    insertClassDetail(
                        ClassDetail(
                            unitCode = cData.unitCode,
                            classType = cData.classType,
                            staff = cData.staff,
                            description = cData.description,
                            unitTitle = cData.unitTitle,
                        )
                    )
                }

                TimetableEvent.EventType.EXAM -> {
                    val exData = event.data as TimetableEvent.EventData.ExamData

                    insertExamDetail(
                        ExamDetailEntity(
                            unitCode = exData.unitCode,
                            unitTitle = exData.unitTitle,
                            notes = exData.notes,
                            activityType = exData.activityType,
                            activityTypeCategory = exData.activityTypeCategory,
                        )
                    )
                }

                TimetableEvent.EventType.ASSIGNMENT -> {
                    val aData = event.data as TimetableEvent.EventData.AssignmentData

                    insertAssignmentDetail(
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

                TimetableEvent.EventType.QUIZ -> {
                    val qData = event.data as TimetableEvent.EventData.QuizData
                    insertQuizDetail(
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

                TimetableEvent.EventType.HOLIDAY -> 0L

                else -> throw IOException(
                    "Timetable Event type is unrecognized and unhandled. Type: ${event.type.name}"
                )
            }

            // second: Insert event location details.
            val evLoc = event.location
            var insertLocationId: Long? = null
            if (evLoc != null) {
                insertLocationId = run {
                    insertUserEventLocation(
                        location = UserEventLocationEntity(
                            locationKind = evLoc.locationKind,
                        )
                    )
                }

                val refId = insertUserEventLocationDetails(
                    details = UserEventLocationDetailsEntity(locationId = insertLocationId)
                )

                evLoc.locationData.rooms.forEach { room ->
                    val spaceId = insertBuildingRoom(
                        BuildingRoomEntity(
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

                    insertUserEventLocationDetailsBuildingRoomCrossRef(
                        crossRef = UserEventLocationDetailsBuildingRoomCrossRefEntity(
                            locationDetailId = refId,
                            buildingRoomId = spaceId,
                        )
                    )
                }
            }

            // insert the remaining event details, such as those required for virtual events.
            var deliveryMethodRefId: Long? = null
            if (event.virtualDeliveryMethod != null) {
                deliveryMethodRefId = insertVirtualDeliveryMethod(
                    VirtualDeliveryMethodEntity(
                        method = event.virtualDeliveryMethod,
                    )
                )
            }

            // Finally, attempt to insert our event.
            insertAldeTro(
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

        Timber.d("...finished insertAll routine.")
    }

    @Transaction
    suspend fun clearAll() {
        Timber.d("clearAll...")
        deleteAllUserEventLocationDetails()
        deleteAllQuizDetails()
        deleteAllClassDetails()
        deleteAllExamDetails()
        deleteAllAssignmentDetails()
        deleteAllBuildingRooms()
        deleteAllVirtualDeliveryMethods()
        deleteAllAldeTro()
    }

    /** Runs [insertAll] in one transaction. */
    suspend fun saveTimetableEventRecords(records: List<TimetableEventRecord>)

    /** Runs [clearAll] in one transaction. */
    suspend fun runTransaction()
}
