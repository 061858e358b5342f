/*
 * Holds the display-ready text, flags and callbacks for one exam's detail screen as an immutable
 * value, and also acts as a CourseInfo through its accent colour and unit code. When it is built,
 * it derives a per-field visibility map from the nullable duration and location, and wraps that
 * map in a FieldVisibility. Equality, hashing and printing are written out by hand over the
 * fifteen constructor properties, so the derived visibility fields never take part in them.
 */
package timetable.detail

import androidx.annotation.ColorInt
import course.CourseInfo
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

/**
 * The constructor is internal, so only code in the same module can create an instance.
 */
data class ExamDetail internal constructor(
    @ColorInt override val accentColourHexInt: Int,
    @JvmField
    val isHistoric: Boolean,
    override val unitCode: String,
    @JvmField
    val portraitTitle: String,
    @JvmField
    val landscapeTitle: String,
    @JvmField
    val subtitle: String?,
    @JvmField
    val date: String,
    @JvmField
    val time: String,
    @JvmField
    val duration: String?,
    @JvmField
    val location: String?,
    @JvmField
    val notes: String,
    @JvmField
    val reminderStateText: String?,
    @JvmField
    val reminderCallback: (TimetableEvent) -> Unit,
    @JvmField
    val eExamInstructionsCallback: () -> Unit,
    @JvmField
    val eExamHelpCallback: () -> Unit,
) : CourseInfo() {

    /**
     * DATE, TIME and NOTES are always visible. DURATION and LOCATION are visible only when their
     * value is non-null: for example, duration = null and location = "Hall A" give DURATION false
     * and LOCATION true.
     */
    @JvmField
    internal val fieldVisibility: Map<Field, Boolean> = mapOf(
        (Field.DATE to true),
        (Field.TIME to true),
        (Field.DURATION to (duration != null)),
        (Field.LOCATION to (location != null)),
        (Field.NOTES to true),
    )

    /**
     * This reads fieldVisibility while it is being initialized, so it has to stay declared after
     * that map. Property initializers run in textual order.
     */
    @JvmField
    val visibilityState = FieldVisibility(fieldVisibility)

    @Suppress("MagicNumber")
    override fun hashCode(): Int {
        // Folds the properties with the usual multiply-by-31 step, over the same properties that
        // equals compares, so equal objects hash equally. Int overflow just wraps. For example,
        // accent 0 and isHistoric true give 31*0+1 = 1 before unitCode is folded in, and each null
        // optional adds 0.
        var result = accentColourHexInt
        result = 31 * result + (if (isHistoric) 1 else 0)
        result = 31 * result + unitCode.hashCode()
        result = 31 * result + portraitTitle.hashCode()
        result = 31 * result + landscapeTitle.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + notes.hashCode()
        result = 31 * result + (reminderStateText?.hashCode() ?: 0)
        // The three callbacks are hashed with their own hashCode, which matches their use in
        // equals below.
        result = 31 * result + reminderCallback.hashCode()
        result = 31 * result + eExamInstructionsCallback.hashCode()
        result = 31 * result + eExamHelpCallback.hashCode()
        return result
    }

    @Suppress("CyclomaticComplexMethod", "ComplexMethod")
    override fun equals(other: Any?): Boolean {
        // Compares the same fifteen properties in the same order as hashCode. The callbacks count
        // too, so two details with identical text are unequal whenever their callback objects
        // compare unequal.
        if (this === other) return true
        if (other !is ExamDetail) return false

        if (accentColourHexInt != other.accentColourHexInt) return false
        if (isHistoric != other.isHistoric) return false
        if (unitCode != other.unitCode) return false
        if (portraitTitle != other.portraitTitle) return false
        if (landscapeTitle != other.landscapeTitle) return false
        if (subtitle != other.subtitle) return false
        if (date != other.date) return false
        if (time != other.time) return false
        if (duration != other.duration) return false
        if (location != other.location) return false
        if (notes != other.notes) return false
        if (reminderStateText != other.reminderStateText) return false
        if (reminderCallback != other.reminderCallback) return false
        if (eExamInstructionsCallback != other.eExamInstructionsCallback) return false
        if (eExamHelpCallback != other.eExamHelpCallback) return false

        return true
    }

    override fun toString(): String =
        "ExamDetail(accentColourHexInt=$accentColourHexInt, isHistoric=$isHistoric, unitCode=$unitCode, " +
            "portraitTitle=$portraitTitle, landscapeTitle=$landscapeTitle, subtitle=$subtitle, date=$date, " +
            "time=$time, duration=$duration, location=$location, notes=$notes, " +
            "reminderStateText=$reminderStateText, reminderCallback=$reminderCallback, " +
            "eExamInstructionsCallback=$eExamInstructionsCallback, eExamHelpCallback=$eExamHelpCallback)"

    /**
     * Keys of fieldVisibility. Each constant is mapped exactly once there, so every key has a
     * visibility value.
     */
    enum class Field {
        DATE,
        TIME,
        DURATION,
        LOCATION,
        NOTES
    }
}
