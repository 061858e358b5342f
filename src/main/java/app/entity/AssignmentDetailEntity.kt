package app.entity

import time.Moment

data class AssignmentDetailEntity(
    val unitCode: String,
    val name: String,
    val status: Int,
    val dueDate: Moment,
    val submissionStartDate: Moment?,
    val weight: String?,
    val weightParsed: Float?,
    val detailId: Long
)
