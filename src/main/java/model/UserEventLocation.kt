/*
 * Serializable pairing of an integer location kind with its RoomList.
 */
package model

import java.io.Serializable

data class UserEventLocation(
    val locationKind: Int,
    val locationData: RoomList
) : Serializable
