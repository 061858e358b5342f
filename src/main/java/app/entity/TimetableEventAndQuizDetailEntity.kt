/*
 * Room result that loads a stored timetable event together with its quiz detail, location and
 * virtual delivery method, and builds from them a TimetableEvent with QuizData.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

/**
 * detailId is looked up in QuizDetailEntity by id only; since that lookup ignores kind, the query
 * feeding this class must pick quiz events.
 */
data class TimetableEventAndQuizDetailEntity (

    @Embedded
    val timetableEventEntity: TimetableEventEntity,

    @Relation(
        parentColumn = "detailId",
        entityColumn = "id"
    )
    val quizDetailEntity: QuizDetailEntity?,

    @Relation(
        parentColumn = "locationId",
        entityColumn = "eventLocationId"
    )
    val location: UserEventLocationAndDataEntity?,

    @Relation(
        parentColumn = "deliveryMethodId",
        entityColumn = "id"
    )
    val virtualDeliveryMethod: VirtualDeliveryMethodEntity?,
) {
    /** The stored event as a [TimetableEvent], or null while its details are missing. */
    fun toTimetableEvent(): TimetableEvent? = quizDetailEntity?.let {
        // Nine quiz fields, including the cutoff date and the number of allowed attempts, are
        // passed positionally in QuizData's parameter order.
        val data = TimetableEvent.EventData.QuizData(
            it.unitCode, it.name, it.status, it.dueDate, it.submissionStartDate, it.cutoffDate,
            it.numberAllowedAttempts, it.weight, it.weightParsed
        )
        // The location and delivery method are optional and become null when their rows are
        // missing.
        timetableEventEntity.toTimetableEvent(data, location?.toDomain(), virtualDeliveryMethod?.method)
    }
}
