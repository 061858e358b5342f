/*
 * Empties the student-related tables through one single-table DELETE method per table.
 * clearStudentData runs every one of the 18 deletes in one transaction, so a failure partway
 * leaves all of them untouched. Table names here are lowercase snake_case, unlike the entity-named
 * tables in the main DataManagementDao.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface DataManagementDao {
    @Query("DELETE FROM grades")
    suspend fun deleteGrades()
    @Query("DELETE FROM student_profile")
    suspend fun deleteStudentProfile()
    @Query("DELETE FROM enrolments")
    suspend fun deleteEnrolments()
    @Query("DELETE FROM attendance")
    suspend fun deleteAttendance()
    @Query("DELETE FROM assessments")
    suspend fun deleteAssessments()
    @Query("DELETE FROM timetable_event")
    suspend fun deleteAldeTro()
    @Query("DELETE FROM announcements")
    suspend fun deleteAnnouncements()
    @Query("DELETE FROM messages")
    suspend fun deleteMessages()
    @Query("DELETE FROM campus_maps")
    suspend fun deleteCampusMaps()
    @Query("DELETE FROM contacts")
    suspend fun deleteContacts()
    @Query("DELETE FROM downloads")
    suspend fun deleteDownloads()
    @Query("DELETE FROM application_settings")
    suspend fun deleteSettings()
    @Query("DELETE FROM notifications")
    suspend fun deleteNotifications()
    @Query("DELETE FROM feedback")
    suspend fun deleteFeedback()
    @Query("DELETE FROM sync_state")
    suspend fun deleteSyncState()

    @Query("DELETE FROM cached_files")
    suspend fun deleteCachedFiles()
    @Query("DELETE FROM user_sessions")
    suspend fun deleteUserSessions()

    @Transaction
    suspend fun clearStudentData() {
        deleteAssignmentDetails()
        deleteDownloads()
        deleteAnnouncements()
        deleteAttendance()
        // Clearing sync_state happens inside the same transaction, so sync bookkeeping is never
        // left describing data that has already been deleted.
        deleteSyncState()
        deleteCampusMaps()
        deleteAldeTro()
        deleteMessages()
        deleteContacts()
        deleteFeedback()
        deleteEnrolments()
        deleteNotifications()
        deleteCachedFiles()
        deleteUserSessions()
        deleteGrades()
        deleteAssessments()
        deleteSettings()
        deleteStudentProfile()
    }

    @Query("DELETE FROM assignment_details")
    suspend fun deleteAssignmentDetails()
}
