package app.entity

import org.threeten.bp.LocalDateTime

data class AssignmentDetailEntity(
    @JvmField
    val unitCode: String,
    @JvmField
    val name: String,
    @JvmField
    val status: Int,
    @JvmField
    val dueDate: LocalDateTime,
    @JvmField
    val submissionStartDate: LocalDateTime?,
    @JvmField
    val weight: String?,
    @JvmField
    val weightParsed: Float?,
    @JvmField
    val detailId: Long = 0
)
