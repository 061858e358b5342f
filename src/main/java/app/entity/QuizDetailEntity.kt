/*
 * Holds one quiz row: unit code, name, numeric status, attempt limit, and due, start and cutoff
 * dates as threetenbp LocalDateTime values aliased to DateTime. The weight is kept both as its raw
 * string and as a parsed Float. The class provides value equality over all ten fields and a
 * toString that shows the status by name.
 */
package app.entity

import codes.EnumNameLookup
import org.threeten.bp.LocalDateTime as DateTime

class QuizDetailEntity(
    @JvmField
    val unitCode: String,
    @JvmField
    val name: String,
    @JvmField
    val status: Int,
    @JvmField
    val dueDate: DateTime,
    @JvmField
    val submissionStartDate: DateTime?,
    @JvmField
    val cutoffDate: DateTime?,
    @JvmField
    val numberAllowedAttempts: Int,
    @JvmField
    val weight: String?,
    @JvmField
    val weightParsed: Float?,
    @JvmField
    val detailId: Long = 0,
) {
    /**
     * Adds the fields in declaration order with the multiplier 31, and each nullable field
     * contributes 0 when null. A quiz with no cutoffDate can therefore collide with one whose
     * cutoffDate hashes to 0, but equals still tells the two apart.
     */
    override fun hashCode(): Int {
        var result = unitCode.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + status
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + (submissionStartDate?.hashCode() ?: 0)
        result = 31 * result + (cutoffDate?.hashCode() ?: 0)
        result = 31 * result + numberAllowedAttempts.hashCode()
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (weightParsed?.hashCode() ?: 0)
        result = 31 * result + detailId.hashCode()
        return result
    }

    /**
     * Only status goes through EnumNameLookup.quizStatusName. The dates print in LocalDateTime's
     * own string form.
     */
    override fun toString(): String = (
            "QuizDetailEntity(" +
                    "unitCode=$unitCode, " +
                    "name=$name, " +
                    "status=${EnumNameLookup.quizStatusName(status)}, " +
                    "dueDate=$dueDate, " +
                    "submissionStartDate=$submissionStartDate, " +
                    "cutoffDate=$cutoffDate, " +
                    "numberAllowedAttempts=$numberAllowedAttempts, " +
                    "weight=$weight, " +
                    "weightParsed=$weightParsed, " +
                    "detailId=$detailId)"
            )

    /**
     * Compares weight and weightParsed separately, so two rows with the same parsed weight but
     * different raw strings are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuizDetailEntity) return false
        return (
                unitCode == other.unitCode
                        && name == other.name
                        && status == other.status
                        && dueDate == other.dueDate
                        && submissionStartDate == other.submissionStartDate
                        && cutoffDate == other.cutoffDate
                        && numberAllowedAttempts == other.numberAllowedAttempts
                        && weight == other.weight
                        && weightParsed == other.weightParsed
                        && detailId == other.detailId
                )
    }
}
