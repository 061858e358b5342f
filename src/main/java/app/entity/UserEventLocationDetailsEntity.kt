/*
 * A details row tied to a location by locationId; leaving locationDetailId at 0 lets Room generate
 * it on insert.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserEventLocationDetailsEntity(
    @JvmField
    val locationId: Long,
    @JvmField
    @PrimaryKey(autoGenerate = true) val locationDetailId: Long = 0
)
