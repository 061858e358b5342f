package testing

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.Robolectric

/**
 * The device's calendar provider (CalendarContract), which Robolectric lacks: one primary calendar, its events, and
 * their instances over a time span, in SQLite under the contract's column names.
 */
class DeviceCalendar : ContentProvider() {
    /**
     * In memory (no path): the data lives and dies with this provider instance.
     */
    private val db = SQLiteDatabase.create(null)

    override fun onCreate(): Boolean {
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name TEXT, ownerAccount TEXT, isPrimary INTEGER)")
        // The one calendar, _id 1; an event belongs to it through calendar_id = 1.
        db.execSQL("INSERT INTO calendars VALUES (1, 'student@example.com', 'student@example.com', 1)")
        // deleted defaults to 0, so an inserted event counts as present.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, dtstart INTEGER, dtend INTEGER, " +
            "eventLocation TEXT, eventTimezone TEXT, uid2445 TEXT, deleted INTEGER DEFAULT 0)")
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val table = uri.pathSegments[0]
        // Any other path is read as a table name: "calendars" or "events".
        if (table != "instances") return db.query(table, projection, selection, args, null, null, sort)
        // instances/when/{begin}/{end}: the events over that span, each with its event_id
        val (begin, end) = uri.pathSegments[2].toLong() to uri.pathSegments[3].toLong()
        // Overlap with the span: an event from 10 to 20 is in begin 15, end 30 (10 < 30, 20 > 15);
        // one ending exactly at begin is out.
        return db.query("(SELECT *, _id AS event_id FROM events WHERE dtstart < $end AND dtend > $begin)", projection, selection, args, null, null, sort)
    }

    /**
     * The new row id appended to the uri; a failed insert appends -1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[0], null, values))

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        db.delete(uri.pathSegments[0], "_id = ?", arrayOf(uri.lastPathSegment))

    /**
     * Updates change nothing and report 0 rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null

    companion object {
        /** Installs the provider under the calendar's authority, as the device's calendar app holds it. */
        fun install() {
            Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        }

        /** The titles of the calendar's events, read through the content resolver. */
        fun titles(): List<String> =
            AppRun.app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("title"), null, null, null)!!.use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
    }
}
