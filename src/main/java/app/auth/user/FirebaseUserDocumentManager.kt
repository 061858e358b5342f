/*
 * Wraps one user's Firestore document. Construction builds references for userId, opens per-user
 * preferences and registers a UserDocumentListener on the users document, passing this manager
 * along. Repositories come from Koin lazily and resolve on first .value access. Writes go straight
 * to the document: channel settings as a nested field update, and token cleanup as a batch
 * followed by a server re-read that checks the deletes took effect.
 */
package app.auth.user

import android.content.Context
import app.config2.IndexTable
import app.connectivity.AppConfigState
import app.event.ChannelPreference
import app.firebase.FirebaseInstances
import app.firebase.awaitTaskResult
import app.logging.AppLogger
import app.preferences.UserPreferences
import app.user.UserProfile
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Source
import io.reactivex.rxjava3.subjects.BehaviorSubject
import edu.fendatix.monashmobile.domain.mpass.MPassTransaction
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import model.UriLink
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.TimetableRepository

class FirebaseUserDocumentManager(
    val userId: String,
    val userToken: String?,
    val analytics: FirebaseAnalytics,
    val publisher: BehaviorSubject<FirebaseUserDocumentData>,
    val userTestingOptInFlow: MutableStateFlow<Boolean?>,
    val mPassTransactionsFlow: MutableStateFlow<List<MPassTransaction>>,
    val context: Context
) : KoinComponent {
    var profile: UserProfile? = null
    var userEventsMetadata: UriLink? = null
    var pelteRiaTheme: IndexTable? = null
    val timetableService = inject<TimetableRepository>()
    val userDocumentService = inject<AppConfigState>()
    val job = Job()
    val coroutineScope = CoroutineScope(job)
    val firestoreProvider = FirestoreRefs(userId)
    val userDoc = firestoreProvider.users
    val firestoreDb = firestoreProvider.meta
    val deviceTokenStore = UserPreferences(context, userId)
    /**
     * Property initializers run top to bottom, so userDoc must already exist when the listener is
     * attached; keep this line after it.
     */
    val userDocumentManager = userDoc.addSnapshotListener(UserDocumentListener(this))

    /** The user document listener's registration, under the name the user manager uses. */
    val listenerRegistration get() = userDocumentManager

    init {
        AppLogger.debug("Created firestoreUserdocumentManager")
    }

    var channelPreferences = emptyList<ChannelPreference>()


    /**
     * Sets subscribedChannels.<channelId> to a map holding only notify and sortOrder, so the
     * update replaces that channel's whole entry; a failure is only logged and the caller gets no
     * result.
     */
    fun setChannelNotifications(
        channelId: String,
        notificationsEnabled: Boolean,
        sortOrder: Long
    ) {
        userDoc.update(
            FieldPath.of("subscribedChannels", channelId),
            mapOf("notify" to notificationsEnabled, "sortOrder" to sortOrder)
        ).addOnFailureListener { AppLogger.error(it, "Failed to update the notifications of channel $channelId") }
    }

    /**
     * Deletes the entry named deviceToken inside each map field whose name is a key of
     * newUserTokens; the map's values are never read. Example: keys fcmTokens and apnsTokens with
     * deviceToken abc remove fcmTokens.abc and apnsTokens.abc. The document is then read from the
     * server, and any key whose map still holds abc is collected. An empty newUserTokens commits
     * an empty batch and returns normally.
     */
    suspend fun unregisterCloudMessagingTokens(deviceToken: String, newUserTokens: Map<String, String>) {
        awaitTaskResult(userDoc.get(Source.SERVER), null, null)
        val batch = FirebaseInstances.getFirestore().batch()
        newUserTokens.entries.forEach { (k, v) -> batch.update(
            userDoc,
            FieldPath.of(k, deviceToken),
            FieldValue.delete()
        ) }
        awaitTaskResult(batch.commit(), null, null)
        val finalUserDocument = awaitTaskResult(userDoc.get(Source.SERVER), null, null)
        val failedCleanupTokens = newUserTokens.entries.mapNotNull {
            val existingToken = (finalUserDocument?.get(it.key) as? Map<*, *>)?.get(deviceToken) as String?
            if (existingToken != null) deviceToken to existingToken else null
        }.toMap()
        if (failedCleanupTokens.isEmpty()) {
            return
        }
        // Leftover entries are logged, then the suspension resumes at once with an IOException, so
        // the call throws.
        AppLogger.warn(IOException("Failed to remove cloud messaging tokens from Firestore user document: $failedCleanupTokens."))
        // Report the leftover tokens to the caller as a failure.
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.resumeWithException(IOException())
        }
    }

}
