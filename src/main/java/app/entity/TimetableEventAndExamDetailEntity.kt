package app.entity

import androidx.room.Embedded
import androidx.room.Relation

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
)
