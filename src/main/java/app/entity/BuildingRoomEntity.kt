/*
 * Describes one room with its floor, type, building, address and campus names, plus an optional
 * archibusId; buildingRoomId defaults to zero when not given.
 */
package app.entity

import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import model.BuildingAddress

data class BuildingRoomEntity(
    @JvmField
    val roomId: String,
    @JvmField
    val roomName: String,
    @JvmField
    val floorName: String,
    @JvmField
    val roomTypeDescription: String,
    @JvmField
    val buildingId: String,
    @JvmField
    val address: BuildingAddress,
    @JvmField
    val buildingName: String,
    @JvmField
    val campusName: String,
    @JvmField
    val archibusId: JavascriptEscapedString?,
    @JvmField
    val buildingRoomId: Long = 0
)
