/*
 * Room result that attaches an exam detail, a location and a virtual delivery method to a stored
 * timetable event, and converts the group into a TimetableEvent holding ExamData.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

/**
 * Nothing here checks the event's kind: detailId simply selects the ExamDetailEntity with that id,
 * so only exam events should be loaded through this class.
 */
data class TimetableEventAndExamDetailEntity(
    @Embedded
    val timetableEventEntity: TimetableEventEntity,

    @Relation(
        parentColumn = "detailId",
        entityColumn = "id"
    )
    val examDetailEntity: ExamDetailEntity?,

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
    fun toTimetableEvent(): TimetableEvent? = examDetailEntity?.let {
        // The arguments are positional and must match ExamData's parameter order.
        val data = TimetableEvent.EventData.ExamData(
            it.unitCode, it.unitTitle, it.notes, it.activityType, it.activityTypeCategory
        )
        // When the exam detail is absent the let block never runs, so the method returns null
        // rather than an event without data.
        timetableEventEntity.toTimetableEvent(data, location?.toDomain(), virtualDeliveryMethod?.method)
    }
}
