package timetable.detail

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import course.CourseInfo
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

/**
 * Detailed information about an assessment.
 *
 * @property isHistoric if the selected semester is historic
 * @property fieldVisibility maps an [AssessmentField] to `true` if it can be shown or `false` if it cannot
 */
data class AssessmentDetail(
        @ColorInt override val accentColourHexInt: Int,
        @JvmField
        val isHistoric: Boolean,
        override val unitCode: String,
        @JvmField
        val portraitTitle: String,
        @JvmField
        val landscapeTitle: String,
        @JvmField
        val deadline: String,
        @JvmField
        val deadlineFooterText: String?,
        @JvmField
        @ColorRes val deadlineFooterColourRes: Int?,
        @JvmField
        val weight: String?,
        @JvmField
        val weightParsed: Float?,
        @JvmField
        val submissionAttempts: String?,
        @JvmField
        val reminderStateText: String?,
        @JvmField
        val reminderCallback: (TimetableEvent) -> Unit
) : CourseInfo() {

    /**
     * [AssessmentDetail] fields that can be selectively shown
     */
    enum class AssessmentField {
        DEADLINE,
        WEIGHT,
        SUBMISSION_ATTEMPTS
    }

    /**
     * Built once from the constructor values. DEADLINE is always true. WEIGHT follows
     * hasValidWeight(): weight "20%" shown with weightParsed 20f or null, hidden with 0f. It lives
     * in the class body, so it is outside the data class equals and hashCode.
     */
    @JvmField
    val fieldVisibility: Map<AssessmentField, Boolean> = mapOf(
            AssessmentField.DEADLINE to true,
            AssessmentField.WEIGHT to hasValidWeight(),
            AssessmentField.SUBMISSION_ATTEMPTS to (this.submissionAttempts != null)
    )

    /**
     * Must stay below fieldVisibility, because initializers run in declaration order.
     */
    @JvmField
    val savedState = FieldVisibility(fieldVisibility)

    /**
     * [weight] is not valid if it is `null`, or if [weightParsed] is not `null` and is zero or negative.
     *
     * @return `true` if [weight] can be shown or `false` if it cannot
     */
    fun hasValidWeight(): Boolean =
            weight != null && (weightParsed != null && weightParsed > 0f || weightParsed == null)
}
