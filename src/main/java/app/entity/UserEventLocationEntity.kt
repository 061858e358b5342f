package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserEventLocationEntity(
        @JvmField val locationKind: Int,
        @PrimaryKey(autoGenerate = true) @JvmField val locationId: Long = 0
)
