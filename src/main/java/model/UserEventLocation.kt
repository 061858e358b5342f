package model

import java.io.Serializable

data class UserEventLocation(
    val locationKind: UserEventLocationKind,
    val locationData: RoomList
) : Serializable
