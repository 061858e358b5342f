/*
 * Room result holding one teaching period and every unit attempt whose teaching_period_record_id
 * matches the period's recordId.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation

data class TeachingPeriodWithUnitAttempts(
    @Embedded val teachingPeriodEntity: TeachingPeriodEntity,
    @Relation(
        parentColumn = "recordId",
        entityColumn = "teaching_period_record_id"
    )
    val units: List<UnitAttemptEntity>
)
