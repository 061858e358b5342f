/*
 * Reads the maintenance settings from a single Firestore document, either once on demand or by
 * registering a live snapshot listener. getMaintenanceConfig wraps the one-shot get in
 * suspendCoroutine. MaintenanceConfigSuccessListener resumes it with the mapped document, and
 * FailureResumer handles task failure. The state holder passed in is a public field, which
 * MaintenanceConfigEmissionCoroutine reads to emit configs.
 */
package app.data.repository

import app.config.MaintenanceConfig
import app.exception.InternalServerException
import app.firebase.FailureResumer
import app.firebase.FirebaseInstances
import app.firebase.resumeWithSource
import app.logging.AppLogger
import app.maintenance.MaintenanceStateHolder
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Source
import edu.fendatix.monashmobile.data.model.FSAppUnavailability
import repository.SingleItemSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AppUnavailabilityFirebaseRepository(
    val maintenanceConfigMutableStateFlowHolder: MaintenanceStateHolder,
) : SingleItemSource {
    override suspend fun getMaintenanceConfig(): MaintenanceConfig =
        suspendCoroutine { continuation: Continuation<FSAppUnavailability?> ->
            FirebaseInstances.appUnavailabilityDoc.get(Source.DEFAULT)
                .addOnSuccessListener(
                    MaintenanceConfigSuccessListener(continuation)
                ).addOnFailureListener(
                    FailureResumer(continuation, Source.DEFAULT)
                )
        }.let {
            // A missing document, or one that toObject maps to null, resumes with null and is
            // turned into InternalServerException here instead of returning a config.
            it ?: throw InternalServerException(5416, "Unknown exception while attempting to getObjectRemoteFirst!", null)
        }.maintenanceConfig.toDomain()

    override fun startMaintenanceConfigMonitoring() {
        AppLogger.info("startMaintenanceConfigMonitoring...")
        FirebaseInstances.appUnavailabilityDoc.addSnapshotListener(
            FirestoreSnapshotListener(this, 0)
        )
    }

    class MaintenanceConfigSuccessListener(
        private val continuation: Continuation<FSAppUnavailability?>,
    ) : OnSuccessListener<DocumentSnapshot?> {
        override fun onSuccess(snapshot: DocumentSnapshot?) {
            try {
                // A null snapshot trips !! and a mapping failure throws; both are caught and
                // passed to resumeWithSource, so the continuation is still resumed either way.
                continuation.resume(snapshot!!.toObject(FSAppUnavailability::class.java))
            } catch (e: Exception) {
                continuation.resumeWithSource(e, Source.DEFAULT)
            }
        }
    }
}
