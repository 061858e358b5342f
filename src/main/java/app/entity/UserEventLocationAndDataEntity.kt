/*
 * Converts a stored event location, loaded by Room with its details row and that row's linked
 * building rooms, into the domain UserEventLocation by copying each room's fields into a
 * BuildingRoom.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation
import logging.AppLogger
import model.BuildingRoom
import model.RoomList
import model.UserEventLocation

data class UserEventLocationAndDataEntity(
        @Embedded val locationEntity: UserEventLocationEntity,
        @Relation(
            entity = UserEventLocationDetailsEntity::class,
            parentColumn = "locationId",
            entityColumn = "locationId"
        )
        val locationData: UserEventLocationDetailsAndBuildingRoomsEntity?,
) {
    fun toDomain() : UserEventLocation?
    {
        // With no details row there are no rooms to attach, so the location is logged as an
        // IllegalStateException and returned as null rather than thrown.
        if (locationData != null) {
            val mappedRooms = locationData.rooms.map {
                BuildingRoom(
                    it.roomId,
                    it.roomName,
                    it.floorName,
                    it.roomTypeDescription,
                    it.buildingId,
                    it.address,
                    it.buildingName,
                    it.campusName,
                    it.archibusId
                )
            }
            // The locationKind code is passed through unchanged, and an empty room list still
            // yields a location.
            return UserEventLocation(locationEntity.locationKind, RoomList(mappedRooms))
        }
        else {
            AppLogger.d(
                IllegalStateException(
                    "Location data is null for location id: ${locationEntity.locationId}"
                )
            )
            return null
        }
    }
}
