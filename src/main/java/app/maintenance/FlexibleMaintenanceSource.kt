/*
 * Fetches the app-unavailability Firestore document and maps its flexible maintenance section to
 * the domain config. The result is null when the document or that section is missing.
 */
package app.maintenance

import app.firebase.FirebaseInstances
import app.firebase.fetchResult
import com.google.firebase.firestore.Source
import edu.fendatix.monashmobile.data.model.FSAppUnavailability
import edu.fendatix.monashmobile.domain.maintenance.FlexibleMaintenanceConfig

/** Reads the announced maintenance window from appResources/appUnavailability-android. */
class FlexibleMaintenanceSource : MaintenanceConfigSource {
    /**
     * Source.DEFAULT asks the server first and falls back to the local cache when the server
     * cannot be reached.
     */
    override suspend fun getMaintenanceConfig(): FlexibleMaintenanceConfig? =
        fetchResult(FirebaseInstances.appUnavailabilityDoc.get(Source.DEFAULT), null, null)
            .toObject(FSAppUnavailability::class.java)?.flexibleMaintenanceConfig?.toDomain()
}
