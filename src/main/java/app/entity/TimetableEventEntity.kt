package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import java.util.Date
import model.EventKind
import model.UserEventLocation
import model.UserEventVirtualDeliveryMethod

@Entity(
    tableName = "timetableEvent",
    indices = [
        Index(value = ["id", "kind"], unique = true),
        Index(value = ["start", "end"]),
    ]
)
data class TimetableEventEntity(

    @PrimaryKey
    val id: String,

    val title: String,

    val kind: EventKind,

    val type: TimetableEvent.EventType,

    val start: Date,

    val end: Date,

    val detailId: Long,

    val locationId: Long?,

    val deliveryMethodId: Long?,

    val rowId: Long
){
    fun toTimetableEvent(
        assessment: TimetableEvent.EventAssessment?,
        location: UserEventLocation?,
        virtualDeliveryMethod: UserEventVirtualDeliveryMethod?
    ) = TimetableEvent(
        id = id,
        title = title,
        kind = kind,
        type = type,
        start = start,
        end = end,
        location = location,
        virtualDeliveryMethod = virtualDeliveryMethod,
        assessment = assessment
    )
}
