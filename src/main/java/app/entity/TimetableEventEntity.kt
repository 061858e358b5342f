/*
 * Stores the fields shared by every kind of timetable event, plus the ids of its kind-specific
 * detail, location and delivery method rows. The TimetableEventAnd…DetailEntity results load those
 * rows through these ids and call toTimetableEvent to build the domain event. The Date fields need
 * a registered type converter to be stored.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import java.util.Date
import model.UserEventLocation
import model.UserEventVirtualDeliveryMethod

/**
 * The unique index on id and kind lets an id repeat across kinds but allows only one row per id
 * and kind. The start and end index serves queries on time ranges.
 */
@Entity(
    tableName = "timetableEvent",
    indices = [
        Index(value = ["id", "kind"], unique = true),
        Index(value = ["start", "end"]),
    ]
)
data class TimetableEventEntity(

    @JvmField
    val id: String,

    @JvmField
    val title: String,

    @JvmField
    val kind: Int,

    @JvmField
    val type: TimetableEvent.EventType,

    @JvmField
    val start: Date,

    @JvmField
    val end: Date,

    @JvmField
    val detailId: Long,

    @JvmField
    val locationId: Long?,

    @JvmField
    val deliveryMethodId: Long?,

    @PrimaryKey(autoGenerate = true)
    @JvmField
    val rowId: Long = 0
){
    /**
     * The event's id becomes uuid, and the caller supplies the kind-specific data, location and
     * delivery method; rowId and the row ids are not carried over.
     */
    fun toTimetableEvent(
        data: TimetableEvent.EventData,
        location: UserEventLocation?,
        virtualDeliveryMethod: UserEventVirtualDeliveryMethod?
    ) = TimetableEvent(
        uuid = id,
        title = title,
        kind = kind,
        type = type,
        start = start,
        end = end,
        location = location,
        virtualDeliveryMethod = virtualDeliveryMethod,
        data = data
    )
}
