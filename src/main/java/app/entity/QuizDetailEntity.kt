package app.entity

import datetime.DateTime
import quiz.QuizStatus

internal class QuizDetailEntity(
    val unitCode: String,
    val name: String,
    val status: QuizStatus,
    val dueDate: DateTime,
    val submissionStartDate: DateTime?,
    val cutoffDate: DateTime?,
    val numberAllowedAttempts: Int,
    val weight: String?,
    val weightParsed: Float?,
    val detailId: Long,
) {
    override fun hashCode(): Int {
        var result = unitCode.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + (submissionStartDate?.hashCode() ?: 0)
        result = 31 * result + (cutoffDate?.hashCode() ?: 0)
        result = 31 * result + numberAllowedAttempts.hashCode()
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (weightParsed?.hashCode() ?: 0)
        result = 31 * result + detailId.hashCode()
        return result
    }

    override fun toString(): String = (
            "QuizDetailEntity(" +
                    "unitCode=$unitCode, " +
                    "name=$name, " +
                    "status=${status}, " +
                    "dueDate=$dueDate, " +
                    "submissionStartDate=$submissionStartDate, " +
                    "cutoffDate=$cutoffDate, " +
                    "numberAllowedAttempts=$numberAllowedAttempts, " +
                    "weight=$weight, " +
                    "weightParsed=$weightParsed, " +
                    "detailId=$detailId)"
            )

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
