/*
 * Links a location details row to a building room; the composite key keeps each pair unique.
 */
package app.entity

import androidx.room.Entity

@Entity(primaryKeys = ["locationDetailId", "buildingRoomId"])
data class UserEventLocationDetailsBuildingRoomCrossRefEntity(
    @JvmField
    val locationDetailId: Long,
    @JvmField
    val buildingRoomId: Long
)
