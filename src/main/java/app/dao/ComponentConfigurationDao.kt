/*
 * Persists component configurations keyed by type and parent reference. upsert runs in one Room
 * transaction: it updates by the entity's primary key, inserts only when no row changed, then
 * reads the stored row back by type name and component id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.entity.ComponentConfigurationEntity
import app.entity.ComponentConfigurationEntity as ComponentConfiguration2

@Dao
interface ComponentConfigurationDao
{
    // ABORT makes an insert whose key already exists throw instead of replacing the row.
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(configuration: ComponentConfiguration2): Long?

    @Update
    suspend fun updateByKey(configuration: ComponentConfiguration2): Int
        = updateRowCount(configuration)

    /** The generated DAO's (ComponentConfigurationDaoImpl) update, which [updateByKey] runs. */
    suspend fun updateRowCount(configuration: ComponentConfigurationEntity): Int

    @Query( "SELECT * FROM componentConfigurations " + "WHERE type = :type AND parentReference = :parentReference LIMIT 1" )
    suspend fun findByKey(
        type: String,
        parentReference: Long
    ): ComponentConfiguration2?

    @Transaction
    suspend fun upsert(configuration: ComponentConfiguration2): ComponentConfiguration2 {
        val updatedRows = updateByKey(configuration)
        // A count of 0 means no stored row matched, so the insert creates it.
        if (updatedRows < 1) insert(configuration)
        // requireNotNull throws IllegalArgumentException if the read-back by componentType.name
        // and componentId finds no row.
        return requireNotNull(findByKey(configuration.componentType.name, configuration.componentId))
    }

    @Query( "DELETE FROM componentConfigurations " + "WHERE type = :type AND parentReference = :parentReference" )
    suspend fun deleteByKey(
        type: String,
        parentReference: Long
    )
}
