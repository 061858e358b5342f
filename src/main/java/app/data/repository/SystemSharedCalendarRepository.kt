/*
 * Writes timetable events into the device calendar through CalendarContract, and finds or deletes
 * them again. Each inserted event carries a UID built from its start, end and title. hasEvent and
 * removeEvent search for that UID among instances inside the event's own time window, so adding
 * and lookup must build it the same way. The target calendar is resolved once: the signed-in
 * user's primary calendar, else the primary calendar with the highest ID.
 */
package app.data.repository

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import coroutines.LocaleZoneProvider
import app.user.UserSessionManager
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import aldetro.TimetableEventRepository

/**
 * A repository for adding and removing events from the system calendar via
 * the Android CalendarContract.
 */
class SystemSharedCalendarRepository(
    val timeProvider: LocaleZoneProvider,
    val context: Context,
    val user: UserSessionManager
) : TimetableEventRepository {
    /**
     * Inserts one row into the Events table. The UID written here is the key hasEvent and
     * removeEvent later search by, so changing buildEventUid leaves events that were already added
     * unfindable.
     */
    override suspend fun addEvent(event: TimetableEvent, eventLocation: String?) {

        val id = primaryCalendarId
        // Resuming with a failure makes the suspending call throw to the caller, so with no
        // calendar the method stops here and nothing is inserted.
        if (id == null) {
            // No calendar: fail through the continuation
            suspendCancellableCoroutine<Unit> { cont ->
                cont.resumeWith(Result.failure(Exception("No calendar found for user ${user.profile?.email}")))
            }
        }

        val start = event.start.time
        val end = event.end.time

        val vals = ContentValues()
        vals.put(CalendarContract.Events.DTSTART, start)
        vals.put(CalendarContract.Events.DTEND, end)
        vals.put(CalendarContract.Events.TITLE, describeEventType(event))
        vals.put(CalendarContract.Events.CALENDAR_ID, id)
        vals.put(CalendarContract.Events.EVENT_LOCATION, eventLocation ?: "")
        vals.put(CalendarContract.Events.EVENT_TIMEZONE, timeProvider.systemZoneId().id)
        vals.put(CalendarContract.Events.UID_2445, buildEventUid(event))
        context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, vals)
    }


    override fun hasEvent(event: TimetableEvent): Boolean {
        return findEventId(event) != null
    }

    /**
     * Unlike addEvent, this throws directly. When no matching instance is found it returns without
     * deleting anything.
     */
    override fun removeEvent(event: TimetableEvent) {
        val id = primaryCalendarId
        if (id == null) {
            throw Exception("No calendar found for user ${user.profile?.email}")
        }

        val entryId = findEventId(event)
        if (entryId != null) {
            val uri =
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, entryId)
            context.contentResolver.delete(uri, null, null)
        }
    }

    /**
     * Events with the same start, end and title share one UID, so findEventId returns whichever
     * instance the query yields first. Holiday events have an empty title, so holidays with the
     * same times share a UID.
     */
    fun buildEventUid(event: TimetableEvent): String {
        return "${event.start}_${event.end}_${describeEventType(event)}@edu.fendatix.monashmobile"
    }

    fun findEventId(event: TimetableEvent): Long?  {
        var eventId: Long? = null

        val projection = arrayOf(CalendarContract.Instances.EVENT_ID)
        val selectionArgs = arrayOf(buildEventUid(event))
        // Rows whose DELETED flag is 1 are excluded, so events marked for removal but not yet
        // synced don't count as present.
        val selection =  "( (${CalendarContract.Events.UID_2445} = ?) AND (${CalendarContract.Events.DELETED} != 1) )"

        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        // The Instances URI takes the search window's begin and end as path segments; here they
        // are the event's own start and end.
        ContentUris.appendId(builder, event.start.time)
        ContentUris.appendId(builder, event.end.time)

        val resolver = context.contentResolver
        val cursor = resolver.query(builder.build(), projection, selection, selectionArgs, null)

        if (cursor != null) {
            if (cursor.count > 0) {
                val columnIx = cursor.getColumnIndex(CalendarContract.Instances.EVENT_ID)
                cursor.moveToFirst()
                eventId = cursor.getLong(columnIx)
            }
        }

        cursor?.close()

        return eventId
    }

    /**
     * Chooses a title by event kind. An exam becomes its unit code, a space and the localized exam
     * string, and a holiday gets an empty title.
     */
    fun describeEventType(event: TimetableEvent): String {
        return when (val data = event.data) {
            is TimetableEvent.EventData.QuizData -> data.name
            is TimetableEvent.EventData.AssignmentData -> data.name
            is TimetableEvent.EventData.ClassData -> data.getFormattedClassName()
            is TimetableEvent.EventData.ExamData -> {
                "${data.unitCode} ${context.getString(edu.fendatix.monashmobile.R.string.timetable_event_type_exam)}"
            }
            is TimetableEvent.EventData.HolidayData -> ""
        }
    }

    /**
     * Computed on first access and cached, null included, so a calendar created afterwards is not
     * seen by this instance.
     */
    val primaryCalendarId: Long? by lazy {
        var id: Long? = null

        // It's possible for more than one calendar to be marked as the "primary" calendar.

        // Try to get the primary calendar for the signed in Google Account.

        val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME)
        val selection = "((${CalendarContract.Calendars.ACCOUNT_NAME} = ?) AND (${CalendarContract.Calendars.OWNER_ACCOUNT} = ?) AND (${CalendarContract.Calendars.IS_PRIMARY} = 1))"
        // The account name and the owner must both equal the user's email. With no profile, both
        // arguments are the text "null".
        val selectionArgs = arrayOf(user.profile?.email.toString(), user.profile?.email.toString())
        var cursor: Cursor? = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, selection, selectionArgs, null)

        if (cursor != null)
        {
            if (cursor.count > 0)
            {
                // Use the first one.
                cursor.moveToFirst()

                id = cursor.getLong(0)
            }
            else
            {
                cursor.close()

                // As a fallback, let's get a list of all primary calendars.

                cursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, "((${CalendarContract.Calendars.IS_PRIMARY} = 1))", null, CalendarContract.Calendars._ID + " DESC")

                // Ordering by _ID descending makes the primary calendar with the highest ID win;
                // for example, IDs 3 and 7 give 7.
                if (cursor != null && cursor.count > 0)
                {
                    // Use the first one.
                    cursor.moveToFirst()
                    id = cursor.getLong(0)
                }
            }
        }
        cursor?.close()

        return@lazy id
    }
}
