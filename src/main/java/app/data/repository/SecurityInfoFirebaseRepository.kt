/*
 * Supplies security links and per-campus emergency contacts as flows, starting with values built
 * from string resources and app config and then replacing them with the contents of a shared
 * Firestore document. Each observe method opens a callback flow that emits its built-in default at
 * once, then starts a cache read and a server read of the same document. A cached result is
 * emitted only while no server result has been accepted, and any result equal to the last emitted
 * value is dropped. Both flows stay open until the collector cancels them.
 */
package app.data.repository

import android.content.Context
import app.campus.CampusEmergencyContact
import app.campus.CampusSecurityInfo
import app.campus.SecurityLink
import app.config.AppConfig
import app.event.FSSecurityDocument as SecurityDocument
import app.firebase.FirebaseInstances
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.firestore.Source
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.AppLogger
import repository.FlowDataSource

/**
 * Resource strings are resolved once, at construction, from the given context, so labels follow
 * the locale in force when this object is built.
 */
class SecurityInfoFirebaseRepository(
    context: Context, appConfig: AppConfig
) : FlowDataSource {

    /**
     * Four hard-coded campuses act as the first value of observeList, so collectors have contacts
     * to show before any Firestore read completes.
     */
    val campuses = listOf(
        CampusSecurityInfo(
            label = context.getString(R.string.default_aus_campus_label),
            contacts = listOf(
                CampusEmergencyContact(
                    value = "000",
                    label = context.getString(R.string.default_national_emergency_contact_label),
                    order = 2
                ),
                CampusEmergencyContact(
                    value = "03 5550 0101",
                    label = context.getString(R.string.default_campus_emergency_contact_label),
                    order = 1
                ),
                CampusEmergencyContact(
                    value = "03 5550 0102",
                    label = context.getString(R.string.default_escort_and_enquries_contact_label),
                    order = 1
                )
            )
        ),

        CampusSecurityInfo(
            label = context.getString(R.string.default_malay_campus_label),
            contacts = listOf(
                CampusEmergencyContact(
                    value = "999",
                    label = context.getString(R.string.default_national_emergency_contact_label),
                    order = 2
                ),
                CampusEmergencyContact(
                    value = "+60 3 5550 0103",
                    label = context.getString(R.string.default_campus_emergency_contact_label),
                    order = 1
                ),
                CampusEmergencyContact(
                    value = "+60 3 5550 0104",
                    label = context.getString(R.string.default_enquries_contact_label),
                    order = 1
                )
            )
        ),

        CampusSecurityInfo(
            label = context.getString(R.string.default_prato_campus_label),
            contacts = listOf(
                CampusEmergencyContact(
                    value = "112",
                    label = context.getString(R.string.default_national_emergency_contact_label),
                    order = 2
                ),
                CampusEmergencyContact(
                    value = "+61 3 5550 0101",
                    label = context.getString(R.string.default_campus_emergency_contact_label),
                    order = 1
                )
            )
        ),

        CampusSecurityInfo(
            label = context.getString(R.string.default_suzhou_campus_label),
            contacts = listOf(
                CampusEmergencyContact(
                    value = "110",
                    label = context.getString(R.string.default_police_contact_label),
                    order = 2
                ),
                CampusEmergencyContact(
                    value = "120",
                    label = context.getString(R.string.default_ambulance_contact_label),
                    order = 2
                ),
                CampusEmergencyContact(
                    value = "119",
                    label = context.getString(R.string.default_fire_contact_label),
                    order = 2
                )
            )
        )
    )

    /**
     * Map keys here are the same keys the Firestore links map is read into, so a server value
     * replaces this whole map rather than merging with it.
     */
    val links = mapOf(
        "report_incident" to SecurityLink(
            url = appConfig.reportSecurityIncidentUrl,
            text = context.getString(R.string.default_report_incident_button_label),
        ),
        "security_services" to SecurityLink(
            url = appConfig.securityServicesUrl,
            text = context.getString(R.string.default_security_services_link_label),
        )
    )

    /**
     * Only the server reads get this listener; a failed cache read is neither logged nor emitted,
     * and the flow keeps its previous value.
     */
    private val defaultFailureListener = OnFailureListener { AppLogger.e(it, "Failed to fetch the security document.") }

    override fun observeMap(): Flow<Map<String, SecurityLink>> {
        // The document reference is read once per call, outside the flow, so every collection of
        // the returned flow issues reads against the same reference.
        val securityDoc = FirebaseInstances.securityDoc
        val defaultLinks = links
        return callbackFlow {
            // Shared by both listeners; it becomes true only when a server value differs from the
            // last emitted value.
            var receivedFromServer = false
            // Holds the last emitted value so both listeners can skip results equal to what the
            // collector already has, for example a cache hit identical to the defaults.
            var lastValue: Any?
            trySend(defaultLinks)
            lastValue = defaultLinks
            // Cached data is only used as long as the server has not delivered a change
            securityDoc.get(Source.CACHE).addOnSuccessListener { snapshot ->
                if (!receivedFromServer) {
                    // If the cached snapshot does not map to the document class, nothing is
                    // emitted and the defaults remain.
                    snapshot.toObject(SecurityDocument::class.java)?.let { securityDocument ->
                        val securityLinks = securityDocument.links.mapValues { it.value.toDomain() }
                        // Compared by equality against whatever was last sent, which may be the
                        // defaults or an earlier server value.
                        if (securityLinks != lastValue) {
                            trySendBlocking(securityLinks)
                            lastValue = securityLinks
                        }
                    }
                }
            }
            // Runs independently of the cache read; whichever callback fires first emits first.
            securityDoc.get(Source.SERVER).addOnSuccessListener { snapshot ->
                snapshot.toObject(SecurityDocument::class.java)?.let { securityDocument ->
                    val securityLinks = securityDocument.links.mapValues { it.value.toDomain() }
                    // If the server returns the same map as the last emission, nothing is sent and
                    // receivedFromServer stays false, so a later cache result could still be
                    // emitted.
                    if (securityLinks != lastValue) {
                        trySendBlocking(securityLinks)
                        // Set after sending so a cache callback arriving later is ignored and
                        // cannot overwrite fresher server data.
                        receivedFromServer = true
                        lastValue = securityLinks
                    }
                }
            }.addOnFailureListener(defaultFailureListener)
            // Suspends until the collector cancels, keeping the channel open for the asynchronous
            // callbacks; no listener is detached on close.
            awaitClose()
        }
    }

    /**
     * Same sequence as observeMap, applied to the campus list instead of the links map.
     */
    override fun observeList(): Flow<List<CampusSecurityInfo>> {
        val securityDoc = FirebaseInstances.securityDoc
        val defaultCampuses = campuses
        return callbackFlow {
            var receivedFromServer = false
            var lastValue: Any?
            trySend(defaultCampuses)
            lastValue = defaultCampuses
            // Cached data is only used as long as the server has not delivered a change
            securityDoc.get(Source.CACHE).addOnSuccessListener { snapshot ->
                if (!receivedFromServer) {
                    snapshot.toObject(SecurityDocument::class.java)?.let { securityDocument ->
                        val campusSecurityInfoList = securityDocument.campus.mapNotNull { it.toDomain() }
                        if (campusSecurityInfoList != lastValue) {
                            trySendBlocking(campusSecurityInfoList)
                            lastValue = campusSecurityInfoList
                        }
                    }
                }
            }
            securityDoc.get(Source.SERVER).addOnSuccessListener { snapshot ->
                snapshot.toObject(SecurityDocument::class.java)?.let { securityDocument ->
                    val campusSecurityInfoList = securityDocument.campus.mapNotNull { it.toDomain() }
                    // A server list equal to the last emitted one, defaults included, is skipped
                    // without marking the server as received.
                    if (campusSecurityInfoList != lastValue) {
                        trySendBlocking(campusSecurityInfoList)
                        receivedFromServer = true
                        lastValue = campusSecurityInfoList
                    }
                }
            }.addOnFailureListener(defaultFailureListener)
            // The channel stays open until cancellation, with both reads typically finished well
            // before then.
            awaitClose()
        }
    }
}
