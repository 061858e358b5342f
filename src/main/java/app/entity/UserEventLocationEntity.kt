package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserEventLocationEntity(
        val locationKind: Int,
        @PrimaryKey(autoGenerate = true) val locationId: Long = 0
)
