package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.entity.ComponentConfigurationEntity

@Dao
interface ComponentConfigurationDao
{
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(configuration: ComponentConfigurationEntity): Long?

    @Update
    suspend fun updateRowCount(configuration: ComponentConfigurationEntity): Int

    @Query( "SELECT * FROM ComponentConfiguration " + "WHERE componentType = :type AND componentId = :parentReference" )
    suspend fun findByKey(
        type: String,
        parentReference: Long
    ): ComponentConfigurationEntity?

    @Transaction
    suspend fun upsert(configuration: ComponentConfigurationEntity): ComponentConfigurationEntity {
        val updatedRows = updateRowCount(configuration)
        if (updatedRows < 1) insert(configuration)
        return requireNotNull(findByKey(configuration.componentType.name, configuration.componentId))
    }

    @Query( "DELETE FROM ComponentConfiguration " + "WHERE componentType = :type AND componentId = :parentReference" )
    suspend fun deleteByKey(
        type: String,
        parentReference: Long
    )
}
