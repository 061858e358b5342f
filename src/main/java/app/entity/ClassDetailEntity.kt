package app.entity

data class ClassDetailEntity(
    val unitCode: String,
    val classType: String,
    val staff: String?,
    val description: String?,
    val unitTitle: String?,
    val detailId: Long
)
