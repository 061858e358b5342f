package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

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
data class UnitAttemptEntity(
    @PrimaryKey
    @ColumnInfo(name = "recordId")
    val recordId: String,
    @ColumnInfo(name = "unit_code")
    val unitCode: String?,
    @ColumnInfo(name = "unit_title")
    val unitTitle:String,
    @ColumnInfo(name = "course_code")
    val courseCode: String,
    @ColumnInfo(name = "mark")
    val mark: Int?,
    @ColumnInfo(name = "grade")
    val grade: String? ,
    @ColumnInfo(name = "result_type")
    val resultType: String,
    @ColumnInfo(name = "status")
    val status: String,
    @ColumnInfo(name = "teaching_period_record_id",index = true)
    val unitId: Long
)
