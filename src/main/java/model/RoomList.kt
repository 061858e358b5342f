/*
 * Serializable wrapper that holds a list of BuildingRoom entries.
 */
package model

import java.io.Serializable

class RoomList(
    val rooms: List<BuildingRoom>
) : Serializable
