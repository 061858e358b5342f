/*
 * Empties the app's cached Room tables. Each method issues one unconditional DELETE on one table,
 * and clearAll calls every one of them inside a single transaction. Because DatasetMeta is cleared
 * as well, DatasetMetaDao.getLastFetchTime afterwards returns null, which isStale treats as 0, so
 * every dataset then reads as stale and is fetched again.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface DataManagementDao {
    @Query("DELETE FROM UnitAttempt")
    suspend fun deleteUnitAttempts()
    @Query("DELETE FROM UserRelevantContentCategoryEntity")
    suspend fun deleteUserRelevantContentCategories()
    @Query("DELETE FROM Course")
    suspend fun deleteCourses()
    @Query("DELETE FROM UserEventLocation")
    suspend fun deleteUserEventLocations()
    @Query("DELETE FROM ExamDetail")
    suspend fun deleteExamDetails()
    @Query("DELETE FROM TimetableEvent")
    suspend fun deleteAldeTro()
    @Query("DELETE FROM SmartNotice")
    suspend fun deleteSmartNotices()
    @Query("DELETE FROM UserRelevantContentEntity")
    suspend fun deleteUserRelevantContent()
    @Query("DELETE FROM BuildingRoom")
    suspend fun deleteBuildingRooms()
    @Query("DELETE FROM UserEventLocationDetailsBuildingRoomCrossRef")
    suspend fun deleteUserEventLocationDetailsBuildingRoomCrossRefs()
    @Query("DELETE FROM VirtualDeliveryMethod")
    suspend fun deleteVirtualDeliveryMethods()
    @Query("DELETE FROM QuizDetail")
    suspend fun deleteQuizDetails()
    @Query("DELETE FROM DisplayPeriodEntity")
    suspend fun deleteDisplayPeriods()
    @Query("DELETE FROM ClassDetail")
    suspend fun deleteClassDetails()
    @Query("DELETE FROM DatasetMeta")
    suspend fun deleteDatasetMeta()

    @Query("DELETE FROM UserEventLocationDetails")
    suspend fun deleteUserEventLocationDetails()
    @Query("DELETE FROM TeachingPeriod")
    suspend fun deleteTeachingPeriods()

    /**
     * Room runs the body as one transaction, so if any of the 18 deletes throws, the ones already
     * done are rolled back and no table is left half-cleared. Any new delete method has to be
     * added here as well, or clearAll will skip its table.
     */
    @Transaction
    suspend fun clearAll() {
        deleteAssignmentDetails()
        deleteUserEventLocationDetails()
        deleteSmartNotices()
        deleteUserEventLocations()
        deleteDatasetMeta()
        deleteBuildingRooms()
        deleteAldeTro()
        deleteUserRelevantContent()
        deleteUserEventLocationDetailsBuildingRoomCrossRefs()
        deleteVirtualDeliveryMethods()
        deleteCourses()
        deleteDisplayPeriods()
        deleteTeachingPeriods()
        deleteUnitAttempts()
        deleteExamDetails()
        deleteClassDetails()
        deleteQuizDetails()
        deleteUserRelevantContentCategories()
    }

    /**
     * It is declared after clearAll but is the first delete clearAll runs. Declaration order has
     * no effect in Room.
     */
    @Query("DELETE FROM AssignmentDetail")
    suspend fun deleteAssignmentDetails()
}
