/*
 * Room result that joins a stored timetable event to its ClassDetail, location and virtual
 * delivery method, and maps the set to a TimetableEvent whose data is ClassData.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

/**
 * The detail is looked up by detailId alone, so rows passed here must be class events; otherwise
 * an unrelated ClassDetail with the same id is attached.
 */
data class TimetableEventAndClassDetailEntity(
    @Embedded
    val timetableEventEntity: TimetableEventEntity,

    @Relation(
        parentColumn = "detailId",
        entityColumn = "id"
    )
    val classDetailEntity: ClassDetail?,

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
    fun toTimetableEvent(): TimetableEvent? = classDetailEntity?.let {
        // The five class fields are passed by position, following ClassData's parameter order.
        val data = TimetableEvent.EventData.ClassData(it.unitCode, it.classType, it.staff, it.description, it.unitTitle)
        // The shared fields come from the event row, and a missing location or delivery row
        // becomes null.
        timetableEventEntity.toTimetableEvent(data, location?.toDomain(), virtualDeliveryMethod?.method)
    }
}
