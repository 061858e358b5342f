/*
 * Stores one teaching period of a student record, keyed by recordId; rows in UnitAttemptEntity
 * point back to it.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Lookups on recordId alone, or on recordId with course_code, can use this composite index, but
 * lookups on course_code alone cannot.
 */
@Entity(
    tableName = "studentRecordTeachingPeriod",
    indices = [
        Index(value = ["recordId", "course_code"]),
    ]
)
data class TeachingPeriodEntity(
    @PrimaryKey
    @ColumnInfo(name = "recordId")
    @JvmField
    val recordId: String,
    @ColumnInfo(name = "course_code")
    @JvmField
    val courseCode:String,
    @ColumnInfo(name = "description")
    @JvmField
    val description:String,
)
