/*
 * Stores a location's kind code; leaving locationId at 0 lets Room generate the key on insert.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserEventLocationEntity(
        @JvmField
        val locationKind: Int,
        @JvmField
        @PrimaryKey(autoGenerate = true) val locationId: Long = 0
)
