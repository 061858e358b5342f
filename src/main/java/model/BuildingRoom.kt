/*
 * Serializable room record with ids, floor, type, building, street address and campus; only
 * archibusId may be null.
 */
package model

import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import java.io.Serializable

data class BuildingRoom(
    val roomId: String,
    val roomName: String,
    val floorName: String,
    val roomTypeDescription: String,
    val buildingId: String,
    val streetAddress: BuildingAddress,
    val buildingName: String,
    val campusName: String,
    val archibusId: JavascriptEscapedString?
) : Serializable
