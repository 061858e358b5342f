/*
 * Pairs one location details row with the building rooms linked to it: Room matches
 * locationDetailId in the cross-reference table, then resolves each buildingRoomId against
 * BuildingRoomEntity.id.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class UserEventLocationDetailsAndBuildingRoomsEntity(
        @Embedded val locationDetailsEntity: UserEventLocationDetailsEntity,
        @Relation(
            parentColumn = "locationDetailId",
            entityColumn = "id",
            associateBy = Junction(
                value = UserEventLocationDetailsBuildingRoomCrossRefEntity::class,
                parentColumn = "locationDetailId",
                entityColumn = "buildingRoomId"
            )
        )
        val rooms: List<BuildingRoomEntity>
)
