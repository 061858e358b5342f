package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserEventLocationDetailsEntity(
    val locationId: Long,
    @PrimaryKey(autoGenerate = true) val locationDetailId: Long = 0
)
