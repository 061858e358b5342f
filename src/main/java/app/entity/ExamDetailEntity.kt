/*
 * Holds one exam-related row keyed by unit code, with a nullable unit title and a numeric activity
 * category. It gives the row value equality over all six fields and a toString that names the
 * category.
 */
package app.entity

import codes.EnumNameLookup

class ExamDetailEntity(
    @JvmField
    val unitCode: String,
    @JvmField
    val unitTitle: String?,
    @JvmField
    val notes: String,
    @JvmField
    val activityType: String,
    @JvmField
    val activityTypeCategory: Int,
    @JvmField
    val detailId: Long = 0
) {
    /**
     * Combines the six fields with the multiplier 31. A null unitTitle adds 0, and
     * activityTypeCategory is added as its raw Int. For example, if unitCode hashes to 1 and every
     * other term is 0, the result is 31 to the fifth power, 28629151.
     */
    override fun hashCode(): Int {
        var result = unitCode.hashCode()
        result = 31 * result + (unitTitle?.hashCode() ?: 0)
        result = 31 * result + notes.hashCode()
        result = 31 * result + activityType.hashCode()
        result = 31 * result + activityTypeCategory
        result = 31 * result + detailId.hashCode()
        return result
    }

    /**
     * Prints activityTypeCategory through EnumNameLookup.categoryName rather than as a number,
     * while equals still compares the raw Int.
     */
    override fun toString(): String = (
            "ExamDetailEntity(" +
                    "unitCode=$unitCode, " +
                    "unitTitle=$unitTitle, " +
                    "notes=$notes, " +
                    "activityType=$activityType, " +
                    "activityTypeCategory=${EnumNameLookup.categoryName(activityTypeCategory)}, " +
                    "detailId=$detailId)"
            )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExamDetailEntity) return false
        return (
                unitCode == other.unitCode
                        && unitTitle == other.unitTitle
                        && notes == other.notes
                        && activityType == other.activityType
                        && activityTypeCategory == other.activityTypeCategory
                        && detailId == other.detailId
                )
    }
}
