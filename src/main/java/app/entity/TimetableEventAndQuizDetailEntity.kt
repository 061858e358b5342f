package app.entity

import androidx.room.Embedded
import androidx.room.Relation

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
)
