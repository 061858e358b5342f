/*
 * Turns each snapshot of the user's Firestore document into the manager's shared state. Each field
 * is read with a default for a missing or mistyped value, and a student or staff profile is built.
 * The manager's profile, events metadata, channel preferences, theme, opt-in and transactions are
 * then overwritten, and one combined value is pushed to its publisher. Coroutines in the manager's
 * scope then parse the profile and, when the events metadata changed, run
 * CacheAldeTroContinuation.
 */
package app.auth.user

import android.util.Base64
import app.event.ChannelPreference
import app.event.EventsDto
import app.event.FSAvatar
import app.user.StaffProfile
import app.user.StudentProfile
import app.user.UserProperties
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.domain.mpass.MPassTransaction
import edu.fendatix.monashmobile.domain.mpass.MPassTransactionStatus
import kotlinx.coroutines.launch
import logging.AppLogger
import model.UriLink
import pelteria.FSPelteRiaTheme
import kotlin.math.roundToInt

/** Publishes the signed-in user's document (users/{uid}) as the session's profile, timetable metadata and channels. */
class UserDocumentListener(private val manager: FirebaseUserDocumentManager) : EventListener<DocumentSnapshot> {

    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        // A failed, null or absent document is only logged, and the manager keeps whatever the
        // last good snapshot set.
        if (error != null || snapshot == null || !snapshot.exists()) {
            AppLogger.warn(error, "No user document for ${manager.userId}")
            return
        }
        // Without a profile field, nothing is updated or published and nothing is logged.
        val fsProfile = snapshot.get("profile", app.event.UserProfile::class.java) ?: return
        val fsProperties = snapshot.get("userProperties", app.event.UserProperties::class.java)
        val properties = fsProperties?.let { UserProperties(it.degree, it.degreeCountry, it.degreeLevel, it.domestic) }
        val image = fsProfile.image.takeIf { it.isNotEmpty() }?.let { ImageValue.ImageRaw(Base64.decode(it, Base64.DEFAULT)) }
        // The balance is scaled by 100 and rounded, so 3.456 becomes 346. A missing balance stays
        // null.
        val balance = fsProfile.mPassBalance?.let { (it * 100).roundToInt() }
        val avatar = snapshot.get("userAvatar", FSAvatar::class.java)?.toDomain()
        // A missing or non-Boolean value counts as true.
        val initialLoadDone = snapshot.get("initialLoadDone") as? Boolean ?: true
        // A student id yields a student profile. Without one, the same fields go into a staff
        // profile with the staff id.
        val profile = fsProfile.studentId?.let { studentId ->
            StudentProfile(
                manager.userId, fsProfile.givenName, fsProfile.surname, fsProfile.displayName, manager.userToken.orEmpty(),
                studentId, fsProfile.primaryDegree, fsProfile.authcate, fsProfile.barcodeEncoding, balance,
                manager.deviceTokenStore, image, initialLoadDone, properties, fsProfile.pronoun, avatar
            )
        } ?: StaffProfile(
            manager.userId, fsProfile.givenName, fsProfile.surname, fsProfile.displayName, manager.userToken.orEmpty(),
            fsProfile.staffId, fsProfile.authcate, fsProfile.barcodeEncoding, balance,
            manager.deviceTokenStore, image, initialLoadDone, properties, fsProfile.pronoun, avatar
        )
        val events = snapshot.get("events", EventsDto::class.java)?.toDomainOrNull() ?: UriLink()
        // Each key is a channel id. The notify value is null when absent, sortOrder is 0 when
        // absent, and a missing map gives no channels.
        val channels = (snapshot.get("subscribedChannels") as? Map<*, *>).orEmpty().map { (channelId, preference) ->
            val values = preference as? Map<*, *>
            ChannelPreference(channelId.toString(), values?.get("notify") as? Boolean, (values?.get("sortOrder") as? Number)?.toLong() ?: 0L)
        }
        val theme = snapshot.get("pelteRiaTheme", FSPelteRiaTheme::class.java)?.toDomainOrNull()
        // This is computed before the metadata is overwritten below. It is true on the first
        // snapshot, when no metadata is held yet, or when delayMillis differs.
        val eventsChanged = manager.userEventsMetadata?.let { it.delayMillis != events.delayMillis } ?: true

        manager.profile = profile
        manager.userEventsMetadata = events
        manager.channelPreferences = channels
        manager.pelteRiaTheme = theme
        manager.userTestingOptInFlow.value = snapshot.get("userTestingOptIn") as? Boolean ?: false
        manager.mPassTransactionsFlow.value = (snapshot.get("transactions") as? Map<*, *>).orEmpty().mapNotNull { (id, entry) ->
            val values = entry as? Map<*, *> ?: return@mapNotNull null
            // An unknown or missing status becomes PENDING. Entries that are not maps are dropped,
            // and a missing amount or date becomes 0.
            val status = MPassTransactionStatus.values().firstOrNull { it.name == values["status"] } ?: MPassTransactionStatus.PENDING
            MPassTransaction(id.toString(), status, (values["amount"] as? Number)?.toDouble() ?: 0.0, (values["date"] as? Number)?.toLong() ?: 0L)
        }
        manager.publisher.onNext(FirebaseUserDocumentData(profile, events, channels, theme))

        manager.coroutineScope.launch { ParseProfileObjectContinuation(manager)(this) }
        if (eventsChanged) {
            manager.coroutineScope.launch {
                // Caching failures are caught and passed to CacheFailureLogger instead of reaching
                // the coroutine scope.
                runCatching { CacheAldeTroContinuation(manager, events)(this) }.onFailure(CacheFailureLogger)
            }
        }
    }
}
