package app.event

import edu.fendatix.monashmobile.data.model.FSEventDateOrTime
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent.EventData
import app.util.escape.ValidationResult
import app.util.escape.validateAndEscape
import codes.EnumNameLookup
import logging.AppLogger as Logger
import model.BuildingAddress
import model.BuildingRoom
import model.RoomList
import model.UserEventLocation
import model.UserEventVirtualDeliveryMethod
import java.io.IOException
import java.util.Locale
import java.util.NoSuchElementException
import java.util.UUID

/**
 * Timetable event record, mapped to a [TimetableEvent] domain object by [toDomain].
 */
class TimetableEventRecord(
    uuid: String = UUID.randomUUID().toString(),

    val eventType: String = "",

    private val eventKind: String = KIND_STANDARD,

    val title: String? = null,

    val start: FSEventDateOrTime = FSEventDateOrTime(),

    val end: FSEventDateOrTime = FSEventDateOrTime(),

    val data: Map<String, Any?> = emptyMap(),

    private val eventLocation: Map<String, Any?>?
) : BaseDto<TimetableEvent>(uuid) {

    companion object {

        // Event Types
        private const val TYPE_CLASS = "class"
        private const val TYPE_EXAM = "exam"
        private const val TYPE_QUIZ = "quiz"
        private const val TYPE_ASSIGNMENT = "assignment"
        private const val TYPE_HOLIDAY = "holiday"

        // Event Kinds
        private const val KIND_STANDARD = "standard"
        private const val KIND_REMINDER = "reminder"
        private const val KIND_ALL_DAY = "allDay"
        private const val KIND_ASSESSMENT = "assessment"

        /**
         * Creates a [TimetableEventRecord] from the given map, or returns null (and logs) if its data is invalid.
         */
        fun from(map: Map<String, Any?>): TimetableEventRecord? =
            try {
                EventDetails(map).domainObject.also { domainObject ->
                    if (domainObject.eventType !in arrayOf(TYPE_CLASS, TYPE_EXAM, TYPE_ASSIGNMENT, TYPE_QUIZ, TYPE_HOLIDAY)) {
                        throw IOException("Unsupported TimetableEvent eventType: ${domainObject.eventType}")
                    }
                    // Zero and negative start times are rejected along with a missing one.
                    if (domainObject.start.time.let { it == null || it < 1 }) {
                        throw IOException("TimetableEvent with erroneous start timestamp encountered, with data: ${domainObject.data}")
                    }
                }
            } catch (e: Exception) {
                // Missing keys (NoSuchElementException from the map delegates), failed casts and
                // null casts are logged and turned into null. Any other exception propagates to
                // the caller.
                when (e) {
                    is IOException,
                    is NoSuchElementException,
                    is TypeCastException,
                    is ClassCastException,
                    is NullPointerException -> {
                        Logger.d(e)
                        null
                    }
                    else -> throw e
                }
            }
    }

    /**
     * Reads the raw map in property declaration order and builds the record in domainObject, so
     * every value it uses must be declared above it. A missing uuid, eventType, eventKind or data
     * key throws NoSuchElementException through the map delegates while this object is
     * constructed.
     */
    class EventDetails(map: Map<String, Any?>) {
        val uuid: Any? by map
        val eventType: Any? by map
        val eventKind: Any? by map
        /**
         * start and end must both be maps whose time value is an Int. A missing map or a null time
         * fails the casts, and from then returns null.
         */
        val startMap = map["start"] as Map<String, Any>
        val start = startMap["time"]
        val startDomainObject = FSEventDateOrTime(time = start as Int)
        val endMap = map["end"] as Map<String, Any>
        val end = endMap["time"]
        val endDomainObject = FSEventDateOrTime(time = end as Int)
        /**
         * location is optional: anything that is not a map becomes null, and the event then has no
         * location.
         */
        val eventLocation = map["location"] as? Map<String, Any>
        val data: Any? by map
        val title = null
        val domainObject = TimetableEventRecord(
            uuid as String,
            eventType as String,
            eventKind as String,
            title,
            startDomainObject,
            endDomainObject,
            data as Map<String, Any>,
            eventLocation,
        )
    }

    private fun mapExamData(map: Map<String, Any?>): EventData.ExamData {
        val unitCode = map["unitCode"] as String
        val unitTitle = map["unitTitle"] as String?
        val notes = map["notes"] as String
        val activityType = map["activityType"] as String
        val activityTypeCategory = (map["activityTypeCategory"] as String).lowercase(Locale.ROOT)

        // Matching ignores case. For example, "eExam" lowercases to "eexam" and maps to EEXAM,
        // while any unrecognised category becomes OTHER.
        val category = when (activityTypeCategory) {
            "EEXAM".lowercase(Locale.ROOT) -> EventData.ExamData.Category.EEXAM
            "FINALASSESSMENT".lowercase(Locale.ROOT) -> EventData.ExamData.Category.FINALASSESSMENT
            else -> EventData.ExamData.Category.OTHER
        }

        return EventData.ExamData(
            unitCode = unitCode,
            unitTitle = unitTitle,
            notes = notes,
            activityType = activityType,
            activityTypeCategory = category
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun mapQuizData(map: Map<String, Any?>): EventData.QuizData {
        // A cutoff date whose time is not an Int throws when cast below, whereas a non-Int
        // submission start time is quietly treated as absent.
        val cutoffTime = (map["cutoffDate"] as? Map<String, Any?>)?.get("time")
        val submissionStartTime = (map["submissionStartDate"] as? Map<String, Any?>)?.get("time") as? Int

        // The due date is the record's own start time, not a field of the data map.
        return EventData.QuizData(
            unitCode = map["unitCode"] as String,
            name = map["name"] as String,
            status = EventData.QuizData.statusMapper(map["status"] as String?),
            dueDate = FSEventDateOrTime(time = start.time).toLocalDateTime(),
            submissionStartDate = submissionStartTime?.let { FSEventDateOrTime(time = it).toLocalDateTime() },
            cutoffDate = cutoffTime?.let { FSEventDateOrTime(time = it as Int).toLocalDateTime() },
            weight = map["weight"] as? String,
            weightParsed = parseWeightToFloat(map["weight"] as? String),
            numberAllowedAttempts = map["numberOfAttempts"] as Int
        )
    }

    private fun mapClassData(map: Map<String, Any?>): EventData.ClassData {
        val unitCode = map["unitCode"] as String
        val classType = map["classType"] as String
        // The instance number is optional and must be a Long; a value of any other type is
        // dropped.
        val typeInstance = map["classTypeInstance"] as? Long

        // With classType "Lecture" and instance 2 the label is "Lecture 2"; without an instance it
        // is "Lecture " with a trailing space.
        return EventData.ClassData(
            unitCode = unitCode,
            classType = "$classType ${typeInstance ?: ""}",
            staff = map["staff"] as String?,
            description = map["description"] as String?,
            unitTitle = map["unitTitle"] as String?
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun mapAssignmentData(map: Map<String, Any?>): EventData.AssignmentData {
        // As with quizzes, the due date comes from the record's start time, and a non-Int
        // submission start time is treated as absent.
        val submissionStartTime = (map["submissionStartDate"] as? Map<String, Any?>)?.get("time") as? Int

        return EventData.AssignmentData(
            unitCode = map["unitCode"] as String,
            name = map["name"] as String,
            status = EventData.AssignmentData.statusMapper(map["status"] as String?),
            dueDate = FSEventDateOrTime(time = start.time).toLocalDateTime(),
            submissionStartDate = submissionStartTime?.let { FSEventDateOrTime(time = it).toLocalDateTime() },
            weight = map["weight"] as? String,
            weightParsed = parseWeightToFloat(map["weight"] as? String)
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun mapLocationData(map: Map<String, Any?>?): UserEventLocation? {
        if (map === null) return null

        // The location kind is the first of the codes 1 and 2 whose name from EnumNameLookup
        // equals the map's locationKind; no match yields null.
        val location = (1..2).firstOrNull {
            EnumNameLookup.locationKindName(it) == map["locationKind"]
        } ?: return null

        // Only code 1 produces a room list; code 2 is recognised but yields null here.
        return if (location == 1) {
            val data = map["data"] as? List<*>
            if (data == null) {
                Logger.d(IOException("Location missing data: $map"))
                return null
            }

            val rooms = data.map { entry ->
                val room = entry as Map<String, Any?>
                BuildingRoom(
                    roomId = room["roomId"] as String,
                    roomName = room["roomName"] as String,
                    floorName = room["floorName"] as String,
                    roomTypeDescription = room["roomTypeDescription"] as String,
                    buildingId = room["buildingId"] as String,
                    streetAddress = (room["streetAddress"] as Map<String, String>).let { streetAddress ->
                        BuildingAddress(
                            addressLine1 = streetAddress["addressLine1"] ?: "",
                            addressLine3 = streetAddress["addressLine3"] ?: ""
                        )
                    },
                    buildingName = room["buildingName"] as String,
                    campusName = room["campusName"] as String,
                    archibusId = when (val result = (room["archibusID"] as String?)?.validateAndEscape()) {
                        is ValidationResult.Valid -> result.value
                        is ValidationResult.Invalid -> {
                            // An archibusID that fails validateAndEscape is logged and dropped, so
                            // the room is still built without it.
                            Logger.d(IOException("Encountered an unsanitary poiId for Timetable Class for reason ${result.reason} with data: $room"))
                            null
                        }
                        null -> null
                    }
                )
            }

            UserEventLocation(location, RoomList(rooms))
        } else
            null
    }

    @Suppress("UNCHECKED_CAST")
    private fun mapVirtualDeliveryMethod(map: Map<String, Any?>?): UserEventVirtualDeliveryMethod? {
        if (map === null) return null

        // Uses the same locationKind key as mapLocationData but matches it against delivery kind
        // names for codes 1 to 3.
        val deliveryMethod = (1..3).firstOrNull {
            EnumNameLookup.deliveryKindName(it) == map["locationKind"]
        } ?: return null

        val description = (map["data"] as? Map<String, Any?>)?.get("description") as String?

        if (description == null) {
            // A missing description is logged but does not drop the delivery method; an empty
            // string is used instead.
            Logger.d(IOException("Location missing description: $description. Location: $map"))
        }

        return UserEventVirtualDeliveryMethod(deliveryMethod, description ?: "")
    }

    /**
     * Returns null for a null weight, for a weight with no part containing '%', or when parsing
     * throws, in which case the error is logged instead of propagated. A later part containing '%'
     * overwrites the value from an earlier one.
     */
    private fun parseWeightToFloat(weight: String?): Float? {
        if (weight == null) return null

        var percentage: Float? = null
        try {
            for (part in weight.split(*charArrayOf())) {
                if (part.contains('%')) percentage = part.split(*charArrayOf())[0].toFloat() / 100
            }
        } catch (e: Exception) {
            Logger.e(e, "Could not parse Assignment weight to float percentage! Value: $weight")
        }
        return percentage
    }

    /**
     * Uses the event kind and provided event type to form a user-displayable event label.
     */
    private fun formTitle(data: EventData): String =
        if (eventKind == KIND_STANDARD || eventKind == KIND_ASSESSMENT) {
            // Holiday and any other type fall to the else branch and throw IOException, and each
            // cast assumes mapData produced the subtype matching eventType. All-day events instead
            // take the name from the raw data map, which must be a string, and reminders get an
            // empty label.
            when (eventType) {

                TYPE_EXAM -> (data as EventData.ExamData).getFormattedExamName()
                // For example, unitCode "FIT1001" and name "Quiz 1" give "FIT1001: Quiz 1".
                TYPE_QUIZ -> title ?: "${(data as EventData.QuizData).unitCode}: ${data.name}"
                TYPE_CLASS -> (data as EventData.ClassData).getFormattedClassName()
                TYPE_ASSIGNMENT -> "${(data as EventData.AssignmentData).unitCode}: ${data.name}"

                else -> throw IOException("Unsupported TimetableEvent eventType: $eventType")
            }
        } else if (eventKind == KIND_ALL_DAY) this.data["name"] as String else ""

    /**
     *  Maps this record to a [TimetableEvent], throwing [IOException] if its event type is unsupported.
     */
    override fun toDomain(): TimetableEvent {
        // mapData runs first because formTitle needs the parsed data, and its cast failures
        // surface from here as exceptions.
        val eventData = this.mapData()
        return TimetableEvent(
            this.documentId,
            this.title ?: formTitle(eventData),
            when (this.eventKind) {
                // Assessment events share the REMINDER category with reminders, and any unknown
                // kind falls back to STANDARD_EVENT.
                KIND_ALL_DAY -> TimetableEvent.CommonCategory.ALL_DAY_EVENT
                KIND_REMINDER, KIND_ASSESSMENT -> TimetableEvent.CommonCategory.REMINDER
                else -> TimetableEvent.CommonCategory.STANDARD_EVENT
            },
            when (this.eventType) {
                TYPE_EXAM -> TimetableEvent.EventType.EXAM
                TYPE_QUIZ -> TimetableEvent.EventType.QUIZ
                TYPE_CLASS -> TimetableEvent.EventType.CLASS
                TYPE_ASSIGNMENT -> TimetableEvent.EventType.ASSIGNMENT
                TYPE_HOLIDAY -> TimetableEvent.EventType.HOLIDAY
                else -> throw IOException("Unsupported TimetableEvent eventType: $eventType")
            },
            this.start.toDate(),
            // Reminders end at their start time
            (if (this.eventKind == KIND_REMINDER) this.start else this.end).toDate(),
            this.mapLocationData(this.eventLocation),
            this.mapVirtualDeliveryMethod(this.eventLocation),
            eventData
        )
    }

    /**
     * Parses the nested [data] map into the [TimetableEvent.EventData] matching [eventType];
     * any other type yields [EventData.HolidayData].
     */
    private fun mapData(): EventData =
        when (this.eventType.lowercase(Locale.ENGLISH)) {
            // The type is lowercased with Locale.ENGLISH first, so "Exam" and "EXAM" both reach
            // mapExamData here.
            TYPE_EXAM -> mapExamData(this.data)
            TYPE_QUIZ -> mapQuizData(this.data)
            TYPE_CLASS -> mapClassData(this.data)
            TYPE_ASSIGNMENT -> mapAssignmentData(this.data)
            else -> EventData.HolidayData
        }
}
