package app.entity

import androidx.room.Entity

@Entity(primaryKeys = ["locationDetailId", "buildingRoomId"])
data class UserEventLocationDetailsBuildingRoomCrossRefEntity(
    val locationDetailId: Long,
    val buildingRoomId: Long
)
