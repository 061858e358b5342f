/*
 * Room DAO that stores academic records as course attempts, teaching periods and unit attempts. A
 * generated record ID links each teaching period to its unit attempts, and the read path joins
 * them again per course code. Clearing and bulk insertion each run in a single transaction, so
 * other readers never see a partly replaced record.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.entity.CourseAttempt
import app.entity.TeachingPeriodEntity
import app.entity.TeachingPeriodWithUnitAttempts
import app.entity.UnitAttemptEntity
import app.event.CourseInput
import app.results.Course
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
interface PririRexDao {
    @Query("DELETE FROM courseattempt")
    suspend fun clearCourseAttempts()

    @Query("DELETE FROM teaching_period")
    suspend fun clearTeachingPeriods()

    @Query("DELETE FROM Course")
    suspend fun deleteAllCourses()

    @Insert
    suspend fun insertUnitAttempt(unitAttempt: UnitAttemptEntity)

    @Insert
    suspend fun insertTeachingPeriod(teachingPeriod: TeachingPeriodEntity)

    @Insert
    suspend fun insertCourseAttempt(courseAttempt: CourseAttempt)

    @Query("SELECT * FROM unit_attempt WHERE recordId = :recordId AND courseCode = :courseCode")
    suspend fun getUnitAttempts(recordId: String, courseCode: String): List<UnitAttemptEntity>

    @Query("SELECT * FROM TeachingPeriod WHERE courseCode = :courseCode")
    suspend fun getTeachingPeriods(courseCode: String): List<TeachingPeriodEntity>

    @Transaction
    suspend fun getTeachingPeriodsWithUnitAttempts(courseCode: String): List<TeachingPeriodWithUnitAttempts> =
        getTeachingPeriods(courseCode).map { teachingPeriod ->
            TeachingPeriodWithUnitAttempts(
                teachingPeriodEntity = teachingPeriod,
                units = getUnitAttempts(teachingPeriod.recordId, courseCode)
            )
        }

    /**
     * The returned flow emits the whole list again each time Room sees the queried table change.
     */
    @Query("SELECT * FROM courseattempt")
    fun observeAcademicRecords(): Flow<List<Course>>

    /**
     * All three deletes share one transaction, so if one throws, none of them is kept.
     */
    @Transaction
    suspend fun clearAllResults() {
        deleteAllCourses()
        clearCourseAttempts()
        clearTeachingPeriods()
    }

    /**
     * Inserts all academic record data in a single transaction.
     * Generates record IDs internally for each teaching period.
     */
    @Transaction
    suspend fun insertAllAcademicRecordCourses(courses: List<CourseInput>) {
        // Each course attempt is inserted before its teaching periods. An exception anywhere rolls
        // back the whole batch, and an empty list inserts nothing.
        courses.forEach { course ->
            insertCourseAttempt(
                CourseAttempt(
                    code = course.courseCode,
                    title = course.title,
                    attemptStatus = course.courseAttemptStatus,
                    weightedAverageMark = course.WAM,
                    gradePointAverage = course.GPA
                )
            )
            course.data.forEach { result ->
                val recordId = UUID.randomUUID().toString()
                insertTeachingPeriod(
                    TeachingPeriodEntity(
                        recordId = recordId,
                        courseCode = course.courseCode,
                        description = result.description
                    )
                )
                // Unit attempts also store the course code, because getUnitAttempts filters on it
                // together with the record ID.
                result.units.forEach { unitAttempt ->
                    insertUnitAttempt(
                        UnitAttemptEntity(
                            recordId = recordId,
                            unitCode = unitAttempt.unitCode,
                            unitTitle = unitAttempt.unitTitle,
                            courseCode = course.courseCode,
                            mark = unitAttempt.mark,
                            grade = unitAttempt.grade,
                            resultType = unitAttempt.resultType,
                            status = unitAttempt.status,
                        )
                    )
                }
            }
        }
    }
}
