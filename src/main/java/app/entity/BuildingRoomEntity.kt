package app.entity

import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import model.BuildingAddress

data class BuildingRoomEntity(
    val roomId: String,
    val roomName: String,
    val floorName: String,
    val roomTypeDescription: String,
    val buildingId: String,
    val streetAddress: BuildingAddress,
    val buildingName: String,
    val campusName: String,
    val archibusId: JavascriptEscapedString?,
    val buildingRoomId: Long
)
