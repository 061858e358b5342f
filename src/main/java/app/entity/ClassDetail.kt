/*
 * Record of one class: unit code and type are required, the other texts may be null, and detailId
 * defaults to 0.
 */
package app.entity

data class ClassDetail(
    @JvmField
    val unitCode: String,
    @JvmField
    val classType: String,
    @JvmField
    val staff: String?,
    @JvmField
    val description: String?,
    @JvmField
    val unitTitle: String?,
    @JvmField
    val detailId: Long = 0
)
