/*
 * Stores one unit attempt of a student record, tied to its teaching period through a foreign key
 * on teaching_period_record_id.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * With CASCADE, deleting a teaching period also deletes its unit attempts, and the index on the
 * child column spares that delete a full table scan. Inserting an attempt whose
 * teaching_period_record_id matches no period row fails the foreign key check.
 */
@Entity(
    tableName = "studentRecordUnitAttempt",
    foreignKeys = [
        ForeignKey(
            entity = TeachingPeriodEntity::class,
            parentColumns = ["recordId"],
            childColumns = ["teaching_period_record_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["recordId"]),
        Index(value=["teaching_period_record_id"])
    ]
)
/**
 * unitId is the teaching_period_record_id column, which links to the parent period; the unit
 * itself is identified by unitCode. unitCode, mark and grade may be null, and every other field is
 * required.
 */
data class UnitAttemptEntity(
    @PrimaryKey
    @ColumnInfo(name = "recordId")
    @JvmField
    val recordId: String,
    @ColumnInfo(name = "unit_code")
    @JvmField
    val unitCode: String?,
    @ColumnInfo(name = "unit_title")
    @JvmField
    val unitTitle:String,
    @ColumnInfo(name = "course_code")
    @JvmField
    val courseCode: String,
    @ColumnInfo(name = "mark")
    @JvmField
    val mark: Int?,
    @ColumnInfo(name = "grade")
    @JvmField
    val grade: String? ,
    @ColumnInfo(name = "result_type")
    @JvmField
    val resultType: String,
    @ColumnInfo(name = "status")
    @JvmField
    val status: String,
    @ColumnInfo(name = "teaching_period_record_id",index = true)
    @JvmField
    val unitId: Long = 0
)
