/*
 * Models one timetable entry: a uuid, a title, an Int kind, an EventType, start and end dates, an
 * optional location and virtual delivery method, and type-specific details in the sealed
 * EventData. Classes, exams, assignments, quizzes and holidays each have an EventData subtype, and
 * each subtype with fields defines value equals and hashCode. TimetableEvent's generated equals
 * therefore compares events field by field down into their data. The nested status mappers turn
 * status text into the Int codes kept in status. Each toString prints Int codes through
 * EnumNameLookup, which is imported under three aliases that all name the same object.
 */
package edu.fendatix.monashmobile.domain.timetable.model

import codes.EnumNameLookup
import codes.EnumNameLookup as ActivityCategoryNames
import codes.EnumNameLookup as QuizStatusNames
import codes.EnumNameLookup as TimetableEventKindNames
import model.UserEventLocation
import model.UserEventVirtualDeliveryMethod
import scene.Action
import java.io.Serializable
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDateTime as EventDateTime

data class TimetableEvent(
    val uuid: String,
    @JvmField
    val title: String,
    val kind: Int,
    val type: EventType,
    val start: Date,
    val end: Date,
    val location: UserEventLocation?,
    val virtualDeliveryMethod: UserEventVirtualDeliveryMethod?,
    val data: EventData,
) : Action.ActionMarker, Serializable {
    /**
     * Sealed, so a when over EventData can cover its five subtypes without an else branch; every
     * subtype inherits Serializable from here.
     */
    sealed class EventData: Serializable {
        /**
         * staff, description and unitTitle may be null; equals treats two nulls as equal and
         * hashCode maps null to 0.
         */
        class ClassData(
            val unitCode: String,
            val classType: String,
            val staff: String?,
            val description: String?,
            val unitTitle: String?,
        ) : EventData() {
            /** The class as listed: unit code, then class type. */
            fun getFormattedClassName(): String = "$unitCode $classType"

            override fun toString(): String {
                return "ClassData(unitCode=$unitCode, classType=$classType, staff=$staff, description=$description, unitTitle=$unitTitle)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ClassData

                if (unitCode != other.unitCode) return false
                if (classType != other.classType) return false
                if (staff != other.staff) return false
                if (description != other.description) return false
                if (unitTitle != other.unitTitle) return false

                return true
            }

            override fun hashCode(): Int {
                var result = unitCode.hashCode()
                result = 31 * result + classType.hashCode()
                result = 31 * result + (staff?.hashCode() ?: 0)
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + (unitTitle?.hashCode() ?: 0)
                return result
            }
        }

        class ExamData(
            val unitCode: String,
            val unitTitle: String?,
            val notes: String,
            val activityType: String,
            val activityTypeCategory: Int,
        ): EventData() {
            /** The exam as listed: unit code, then activity type. */
            fun getFormattedExamName(): String = "$unitCode $activityType"

            override fun toString(): String {
                // activityTypeCategory is printed through categoryName, while equals and hashCode
                // use the raw Int.
                return "ExamData(unitCode=$unitCode, unitTitle=$unitTitle, notes=$notes, activityType=$activityType, activityTypeCategory=${ActivityCategoryNames.categoryName(activityTypeCategory)})"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ExamData

                if (unitCode != other.unitCode) return false
                if (unitTitle != other.unitTitle) return false
                if (notes != other.notes) return false
                if (activityType != other.activityType) return false
                if (activityTypeCategory != other.activityTypeCategory) return false

                return true
            }

            override fun hashCode(): Int {
                var result = unitCode.hashCode()
                result = 31 * result + (unitTitle?.hashCode() ?: 0)
                result = 31 * result + notes.hashCode()
                result = 31 * result + activityType.hashCode()
                // The Int category is added directly, since an Int's hash is its own value.
                result = 31 * result + activityTypeCategory
                return result
            }

            /** The int-backed exam categories (E_EXAM, FINAL_ASSESSMENT, UNKNOWN). */
            object Category {
                /**
                 * Plain const Ints, inlined at each use; activityTypeCategory is an Int and is not
                 * checked against them here.
                 */
                const val EEXAM = 1
                const val FINALASSESSMENT = 2
                const val OTHER = 3
            }
        }

        /**
         * dueDate and submissionStartDate are threeten LocalDateTime values with no time zone,
         * unlike the Date fields of TimetableEvent. weight keeps the raw text and weightParsed a
         * Float form, and both count in equals.
         */
        class AssignmentData(
            val unitCode: String,
            val name: String,
            val status: Int,
            val dueDate: EventDateTime,
            val submissionStartDate: EventDateTime?,
            val weight: String?,
            val weightParsed: Float?,
        ): EventData() {
            override fun toString(): String {
                return "AssignmentData(unitCode=$unitCode, name=$name, status=${EnumNameLookup.statusName(status)}, " +
                        "dueDate=$dueDate, submissionStartDate=$submissionStartDate, " +
                        "weight=$weight, weightParsed=$weightParsed)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as AssignmentData

                if (unitCode != other.unitCode) return false
                if (name != other.name) return false
                if (status != other.status) return false
                if (dueDate != other.dueDate) return false
                if (submissionStartDate != other.submissionStartDate) return false
                if (weight != other.weight) return false
                if (weightParsed != other.weightParsed) return false

                return true
            }

            override fun hashCode(): Int {
                var result = unitCode.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + status
                result = 31 * result + dueDate.hashCode()
                result = 31 * result + (submissionStartDate?.hashCode() ?: 0)
                result = 31 * result + (weight?.hashCode() ?: 0)
                result = 31 * result + (weightParsed?.hashCode() ?: 0)
                return result
            }

            /**
             * One shared mapper per class, created when the companion is first used; the mapper
             * holds no state.
             */
            companion object {
                val statusMapper = AssignmentStatusMapper()
            }
            class AssignmentStatusMapper {
                /**
                 * invoke lets the mapper be called like a function, as statusMapper(text), with
                 * the same result as parseStatus.
                 */
                operator fun invoke(value: String?): Int = parseStatus(value)

                fun parseStatus(value: String?): Int {
                    // Matching ignores case: the input is lowercased and compared with lowercased
                    // constants, so "Submitted" gives 3. Null, an empty string and any unlisted
                    // text all fall to 1, the same code as NEW, so after mapping an unknown status
                    // looks the same as NEW.
                    return when (value?.lowercase()) {
                        "NEW".lowercase(Locale.ROOT) -> 1
                        "DRAFT".lowercase(Locale.ROOT) -> 2
                        "SUBMITTED".lowercase(Locale.ROOT) -> 3
                        "REOPENED".lowercase(Locale.ROOT) -> 4
                        else -> 1
                    }
                }
            }
        }

        /**
         * Shares AssignmentData's shape but adds a nullable cutoffDate and numberAllowedAttempts,
         * a plain Int with no range check here.
         */
        class QuizData(
            val unitCode: String,
            val name: String,
            val status: Int,
            val dueDate: EventDateTime,
            val submissionStartDate: EventDateTime?,
            val cutoffDate: EventDateTime?,
            val numberAllowedAttempts: Int,
            val weight: String?,
            val weightParsed: Float?,
        ): EventData() {
            override fun toString(): String {
                return "QuizData(unitCode=$unitCode, name=$name, status=${QuizStatusNames.quizStatusName(status)}, " +
                        "dueDate=$dueDate, submissionStartDate=$submissionStartDate, cutoffDate=$cutoffDate, " +
                        "numberAllowedAttempts=$numberAllowedAttempts, weight=$weight, weightParsed=$weightParsed)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as QuizData

                if (unitCode != other.unitCode) return false
                if (name != other.name) return false
                if (status != other.status) return false
                if (dueDate != other.dueDate) return false
                if (submissionStartDate != other.submissionStartDate) return false
                if (cutoffDate != other.cutoffDate) return false
                if (numberAllowedAttempts != other.numberAllowedAttempts) return false
                if (weight != other.weight) return false
                if (weightParsed != other.weightParsed) return false

                return true
            }

            override fun hashCode(): Int {
                var result = unitCode.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + status
                result = 31 * result + dueDate.hashCode()
                result = 31 * result + (submissionStartDate?.hashCode() ?: 0)
                result = 31 * result + (cutoffDate?.hashCode() ?: 0)
                // numberAllowedAttempts.hashCode() is the Int itself, so this step matches how
                // status is added above.
                result = 31 * result + numberAllowedAttempts.hashCode()
                result = 31 * result + (weight?.hashCode() ?: 0)
                result = 31 * result + (weightParsed?.hashCode() ?: 0)
                return result
            }

            companion object {
                val statusMapper = QuizStatusMapper()
            }
            class QuizStatusMapper {
                operator fun invoke(value: String?): Int = parseStatus(value)

                fun parseStatus(value: String?): Int {
                    // "InProgress" and "INPROGRESS" both give 3, but "IN_PROGRESS" keeps its
                    // underscore and falls to 1, as do null and unlisted text.
                    return when (value?.lowercase()) {
                        "NEW".lowercase(Locale.ROOT) -> 1
                        "OVERDUE".lowercase(Locale.ROOT) -> 2
                        "INPROGRESS".lowercase(Locale.ROOT) -> 3
                        "ABANDONED".lowercase(Locale.ROOT) -> 4
                        "FINISHED".lowercase(Locale.ROOT) -> 5
                        else -> 1
                    }
                }
            }
        }

        /**
         * A singleton with no fields: holiday events share this one object, so its equality is
         * identity.
         */
        object HolidayData: EventData()
    }

    /** The int-backed event kinds (STANDARD, REMINDER, ALL_DAY). */
    object CommonCategory {
        /**
         * Values for TimetableEvent.kind; kind itself is a plain Int and is not checked against
         * them here.
         */
        const val STANDARD_EVENT = 1
        const val REMINDER = 2
        const val ALL_DAY_EVENT = 3
    }

    /**
     * Declaration order fixes each constant's ordinal and the order of values(), so reordering
     * changes both.
     */
    enum class EventType {
        UNKNOWN,
        CLASS,
        EXAM,
        ASSIGNMENT,
        QUIZ,
        HOLIDAY,
    }

    override fun toString(): String {
        // kind goes through kindName, while type prints by its enum name and data by its own
        // toString.
        return "TimetableEvent(uuid=$uuid, title=$title, kind=${TimetableEventKindNames.kindName(kind)}, " +
                "type=$type, start=$start, end=$end, location=$location, " +
                "virtualDeliveryMethod=$virtualDeliveryMethod, data=$data)"
    }
}
