package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserEventLocationDetailsEntity(
    @JvmField val locationId: Long,
    @PrimaryKey(autoGenerate = true) @JvmField val locationDetailId: Long = 0
)
