/*
 * Timetable event model. Its nested EventDetails builds one from a raw map: uuid, eventType,
 * eventKind and data come through map delegation, start and end come from the integer time entry
 * of nested maps, location is optional and title is always null.
 */
package app.event

import edu.fendatix.monashmobile.data.model.FSEventDateOrTime

class TimetableEventRecord(
    val uuid: String,
    val eventType: String,
    val eventKind: String,
    val title: String?,
    val start: FSEventDateOrTime,
    val end: FSEventDateOrTime,
    val data: Map<String, Any>,
    val location: Map<String, Any>?,
) {
    class EventDetails(map: Map<String, Any?>) {
        val uuid: Any? by map
        val eventType: Any? by map
        val eventKind: Any? by map
        val startMap = map["start"] as Map<String, Any>
        val start = startMap["time"]
        val startDomainObject = FSEventDateOrTime(time = start as Int)
        val endMap = map["end"] as Map<String, Any>
        val end = endMap["time"]
        val endDomainObject = FSEventDateOrTime(time = end as Int)
        val eventLocation = map["location"] as? Map<String, Any>
        val data: Any? by map
        val title = null
        /**
         * Built during construction, so a missing delegated key or a value of the wrong type
         * throws from the EventDetails constructor.
         */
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
}
