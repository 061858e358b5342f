/*
 * Holds one assignment's details, keeping the weight both as optional raw text and as an optional
 * parsed float; detailId defaults to zero.
 */
package app.entity

import org.threeten.bp.LocalDateTime as Moment

data class AssignmentDetailEntity(
    @JvmField
    val unitCode: String,
    @JvmField
    val name: String,
    @JvmField
    val status: Int,
    @JvmField
    val dueDate: Moment,
    @JvmField
    val submissionStartDate: Moment?,
    @JvmField
    val weight: String?,
    @JvmField
    val weightParsed: Float?,
    @JvmField
    val detailId: Long = 0
)
