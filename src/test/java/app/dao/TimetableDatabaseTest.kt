/*
 * Writes timetable records through the Koin-provided UserTimetableEventDatasetDao and reads them
 * back as the weekly list's first emission. Records are built from maps shaped like the sync's
 * event payload. One test checks ordering, fields and the updatedAt stamp, then checks that
 * fetching the sync status leaves an empty list stamped 0. The other checks that a second
 * replaceEvents drops events absent from it.
 */
package app.dao

import app.event.TimetableEventRecord
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import repository.SyncStatusSource

/** The timetable cache from the app's start: the sync's write, the weekly list's read, sign-out's clear. */
@RunWith(RobolectricTestRunner::class)
class TimetableDatabaseTest {
    /**
     * A getter, so each use reaches the Koin context that the current test's application started
     * rather than one held from an earlier test.
     */
    private val koin get() = GlobalContext.get()
    private val hour = 3600
    /**
     * Event times are in epoch seconds, while the stamp given to replaceEvents is in milliseconds,
     * as now * 1000L.
     */
    private val now = (System.currentTimeMillis() / 1000).toInt()

    /**
     * Every record lasts exactly one hour from its start; the !! fails the test at once if
     * TimetableEventRecord.from rejects the map.
     */
    private fun record(uuid: String, type: String, kind: String, start: Int, data: Map<String, Any>, location: Map<String, Any>? = null) =
        TimetableEventRecord.from(
            mapOf(
                "uuid" to uuid, "eventType" to type, "eventKind" to kind, "start" to mapOf("time" to start),
                "end" to mapOf("time" to start + hour), "data" to data, "location" to location,
            )
        )!!

    /**
     * Starts 48 hours ahead; the test expects its title, FIT1045 Lecture 1, to come from its
     * unitCode, classType and classTypeInstance.
     */
    private val lecture = record(
        "c1", "class", "standard", now + 48 * hour,
        mapOf("unitCode" to "FIT1045", "classType" to "Lecture", "classTypeInstance" to 1L, "unitTitle" to "Algorithms"),
        mapOf(
            "locationKind" to "PHYSICAL",
            "data" to listOf(
                mapOf(
                    "roomId" to "R1", "roomName" to "G01", "floorName" to "Ground", "roomTypeDescription" to "Theatre",
                    "buildingId" to "B1", "buildingName" to "Woodside", "campusName" to "Clayton", "archibusID" to "B1-G01",
                    "streetAddress" to mapOf("addressLine1" to "20 Exhibition Walk", "addressLine3" to "Clayton"),
                )
            )
        )
    )
    /**
     * Starts 24 hours ahead, a day before the lecture, so it is expected first in the list.
     */
    private val exam = record(
        "e1", "exam", "standard", now + 24 * hour,
        mapOf("unitCode" to "FIT1045", "notes" to "Bring ID", "activityType" to "Final exam", "activityTypeCategory" to "EEXAM")
    )
    /**
     * An all-day event 72 hours ahead, yet the second test expects it ahead of the lecture at 48
     * hours.
     */
    private val holiday = record("h1", "holiday", "allDay", now + 72 * hour, mapOf("name" to "Labour Day"))

    @After
    fun tearDown() = stopKoin()

    /**
     * Takes only the first emission of the flow, a snapshot of the cache at the moment of the
     * call.
     */
    private fun weeklyList() = runBlocking {
        koin.get<UserTimetableEventDatasetDao>().retrieveUpcomingAsFlow(LocaleZoneProvider()).first()
    }

    @Test
    fun syncedEventsReachTheWeeklyListAndSignOutClearsThem() = runBlocking {
        koin.get<UserTimetableEventDatasetDao>().replaceEvents(listOf(lecture, exam), now * 1000L, 0L, false)

        val dataset = weeklyList()
        assertEquals(listOf("FIT1045 Final exam", "FIT1045 Lecture 1"), dataset.cloudDataset.data.map { it.title })
        assertTrue(dataset.areExamsUpcoming)
        assertEquals(now * 1000L, dataset.cloudDataset.updatedAt)
        val room = dataset.cloudDataset.data[1].location!!.locationData.rooms.single()
        assertEquals("Woodside" to "20 Exhibition Walk", room.buildingName to room.streetAddress.addressLine1)
        assertEquals("FIT1045", (dataset.cloudDataset.data[0].data as TimetableEvent.EventData.ExamData).unitCode)

        // After this call the list is expected to be empty and its updatedAt back to 0, the state
        // a sign-out clear leaves.
        koin.get<SyncStatusSource>().fetchStatus()

        assertEquals(emptyList<TimetableEvent>(), weeklyList().cloudDataset.data)
        assertEquals(0L, weeklyList().cloudDataset.updatedAt)
    }

    @Test
    fun aNewSyncReplacesTheEventsAndHolidaysComeFirst() = runBlocking {
        val dao = koin.get<UserTimetableEventDatasetDao>()
        dao.replaceEvents(listOf(lecture, exam), now * 1000L, 0L, false)
        // The second write leaves the exam out; areExamsUpcoming turning false shows the first
        // write's events were replaced, not merged.
        dao.replaceEvents(listOf(lecture, holiday), now * 1000L, 0L, false)

        val dataset = weeklyList()
        assertEquals(listOf("Labour Day", "FIT1045 Lecture 1"), dataset.cloudDataset.data.map { it.title })
        assertEquals(false, dataset.areExamsUpcoming)
    }
}
