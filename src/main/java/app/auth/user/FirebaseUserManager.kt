/*
 * Keeps the signed-in Firebase user's session and exposes it through several session interfaces.
 * Most methods read or write the user document through the FirebaseUserDocumentManager held in
 * `session`. Login exchanges an identity token through the "auth-login" callable function.
 * refreshAll then installs the FCM and Pushy messengers, collects their tokens and writes them to
 * the user document in one batch. Observers of session activity and service blocks attach a
 * snapshot listener on first use; logout removes the device's tokens, unregisters each messenger
 * and drops that listener, while invalidate signs out and clears the messengers and session.
 */
package app.auth.user

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.event.FSAvatar as AvatarData
import app.firebase.FirebaseInstances
import app.firebase.awaitTaskResult
import app.firebase.fetchResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityState
import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import app.config2.IndexResolver
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import app.data.repository.FirestoreSnapshotListener
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Source
import edu.fendatix.monashmobile.domain.mpass.MPassTransaction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import model.UriLink
import logging.AppLogger
import me.pushy.sdk.Pushy
import me.pushy.sdk.util.exceptions.PushyJsonParseException
import me.pushy.sdk.util.exceptions.PushyNetworkException
import me.pushy.sdk.util.exceptions.PushyRegistrationException
import news.api.NewsEventListener
import app.preferences.UserPreferences
import app.session.UserSession
import app.prefs.Refreshable
import app.user.ServiceBlock
import app.user.UserProfile
import app.user.UserSessionManager
import app.color.UnitColorProvider
import org.koin.java.KoinJavaComponent

class FirebaseUserManager(
    private val context: Context,
    private val analytics: FirebaseAnalytics,
    private val authEvents: BehaviorSubject<FirebaseUserDocumentData>,
    private val authAllowedFlow: MutableStateFlow<Boolean?>,
    private val tokenFlow: MutableStateFlow<List<MPassTransaction>>,
) : UserSessionManager, NewsEventListener, Refreshable, UserSession {

    /**
     * Sent to the auth-login function with the value true, alongside the jwtToken entry.
     */
    private val EXTRA_SET_RETURN_NAME = "returnName"

    /**
     * Resolved through Koin on first read, which happens in fetchAccessToken.
     */
    private val networkStatus: Lazy<ConnectivityHolder> = KoinJavaComponent.inject(ConnectivityHolder::class.java)
    private val authEventRelay = UnitColorProvider(authEvents)

    private val _auth = FirebaseInstances.auth

    /**
     * Null until onSessionStart installs the messengers, and reset to null by invalidate; while
     * null, logout finds no token ids and fails with IllegalStateException.
     */
    private var _cloudMessengers: List<CloudMessenger>? = null

    /**
     * Fails at once unless the connectivity state currently reads REACHABLE; otherwise waits up to
     * 90000 ms (90 seconds) for GetSsoTokenContinuation, and withTimeout throws
     * TimeoutCancellationException past that limit.
     */
    override suspend fun fetchAccessToken(): String {
        if (networkStatus.value.stateFlow.value != ConnectivityState.REACHABLE) {
            throw IllegalStateException("Network not reachable while attempting to fetching token.")
        }
        return withTimeout(90000L, GetSsoTokenContinuation())
    }

    /**
     * Each call builds new messenger instances and writes their tokens again.
     */
    override fun refreshAll() {
        AppLogger.log("OKTAAUTH: onSessionStart...")
        onSessionStart()
    }

    /**
     * Returned by observeSessionActive and observeLoading; starts false and is never assigned in
     * this class.
     */
    @JvmField
    val authAllowedState = MutableStateFlow(false)

    /**
     * Returned by serviceBlocks; starts as an empty list.
     */
    @JvmField
    val channelsState = MutableStateFlow<List<ServiceBlock>>(emptyList())

    /**
     * Replaced by updateSession only when the uid changes, and set to null by invalidate.
     */
    var session: FirebaseUserDocumentManager? = null

    /**
     * Restores the session for a user who is already signed in when this manager is built; a
     * missing email becomes an empty string.
     */
    init {
        _auth.currentUser?.let {
            val uid = it.uid
            val email = it.email
            updateSession(uid, email ?: "")
        }
    }

    /**
     * Collects all the device's tokens for FCM and Pushy
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun collectTokenData(messengers: List<CloudMessenger>): List<CloudMessengerTokenData> {
        // Fetched once so that every messenger's entry for this device is keyed by the same
        // installation id.
        val instanceId = CloudMessenger.getDeviceId()

        // A messenger that throws is logged and skipped, so the list can hold fewer entries than
        // messengers, or none.
        return buildList {
            messengers.forEach { messenger ->
                try {
                    val messengerKey = messenger.getMessengerKey()
                    val tokenValue = messenger.loadProfile()
                    add(CloudMessengerTokenData(messengerKey, instanceId, tokenValue))
                } catch (e: Exception) {
                    AppLogger.e(e, "Failed to map token data. Client may be offline.")
                }
            }
        }
    }

    private fun registerForCloudMessaging(messengers: List<CloudMessenger>) {
        // Launched on the process lifecycle scope with the Default dispatcher, so the write is not
        // tied to any screen.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            val tokenData = collectTokenData(messengers)

            // The session is read only after all tokens are collected; if it is null by then,
            // nothing is written.
            session?.let { session ->
                val batch = FirebaseInstances.firestore.batch()
                // The destructured tokenId is the device installation id, so each token lands at
                // the nested path messengerKey.installationId, e.g. fcmTokens → id → token. The
                // commit's result is neither awaited nor checked.
                tokenData.forEach { (messengerKey: String, tokenId: String, tokenValue: String) ->
                    batch.update(session.userDoc, FieldPath.of(messengerKey, tokenId), tokenValue)
                }
                batch.commit()
            }
        }
    }

    /**
     * For the same uid the existing manager is kept, so a changed email for that uid is not
     * applied.
     */
    fun updateSession(uid: String, email: String) {
        val session = session

        // Also true when there is no session yet, because the safe call yields null.
        if (uid != session?.userId) {
            val newSession =
                FirebaseUserDocumentManager(
                    uid,
                    email,
                    analytics,
                    authEvents,
                    authAllowedFlow,
                    tokenFlow,
                    context
                )
            // The local `session` still holds the old manager. Its listener is removed and its
            // profile and metadata cleared, so code still holding the old object sees null.
            session?.listenerRegistration?.remove()
            this.session?.let { oldManager ->
                oldManager.profile = null
                oldManager.userEventsMetadata = null
            }
            this.session = newSession
        }
    }

    /**
     * Stores the registration in this class's own field, which is separate from
     * session.listenerRegistration.
     */
    private fun observeUserDocument() {
        listenerRegistration = session?.firestoreDb
            ?.addSnapshotListener(FirestoreSnapshotListener(this, 1))
    }

    /**
     * Null means the document is not being observed. observeSessionActive and serviceBlocks attach
     * on first use, and cleanupOnLogout resets this to null so the next observer attaches again.
     */
    @JvmField
    var listenerRegistration: ListenerRegistration? = null

    /**
     * Without a session the call logs the problem and fails with an IOException.
     */
    private suspend fun unregisterFromCloudMessaging() {
        val session = session ?: return suspendCancellableCoroutine { continuation ->
            AppLogger.error(
                IOException(
                    "Failed unregister from cloud messaging - user document was null.",
                )
            )
            continuation.resumeWithException(IOException())
        }
        val instanceId = CloudMessenger.getDeviceId()
        // Maps each messenger key to the device id, e.g. {fcmTokens=id, pushyTokens=id}. It is
        // null when onSessionStart has not installed any messengers.
        val tokenIds =
            _cloudMessengers?.map { Pair(it.getMessengerKey(), instanceId) }?.toMap()

        // Fails with IllegalStateException if the coroutine was cancelled or no messengers are
        // installed, before the document is touched.
        if (!coroutineContext.isActive || tokenIds == null) {
            return suspendCancellableCoroutine { continuation ->
                continuation.resumeWithException(IllegalStateException())
            }
        }
        // Tokens are removed from the document before the messengers themselves are unregistered.
        session.unregisterCloudMessagingTokens(instanceId, tokenIds)
        unregisterMessengers()
    }

    private suspend fun unregisterMessengers() {
        // Records the list indices of failed messengers, e.g. [1] when only Pushy fails. These
        // failures are logged and do not make logout fail.
        val failures = mutableListOf<Int>()
        _cloudMessengers?.forEachIndexed { index, cloudMessenger ->
            val success = cloudMessenger.unregister()
            if (!success) failures.add(index)
        }

        if (failures.isNotEmpty()) {
            AppLogger.warn(IOException("Failed to unregister messengers at indices: $failures"), "")
        }
    }

    /**
     * This write, like the other user-document writes below, is skipped without a session.
     */
    override fun setUserTestingOptIn(value: Boolean) {
        session?.let { session ->
            session.userDoc.update("userTestingOptIn", value)
        }
    }

    /**
     * Fails when no Firebase user exists. An exception from unregisterFromCloudMessaging
     * propagates out of here, so cleanupOnLogout does not run.
     */
    override suspend fun logout() {
        AppLogger.log("OKTAAUTH: logout...")

        when {
            _auth.currentUser != null -> {
                unregisterFromCloudMessaging()
            }
            else -> {
                AppLogger.warn(IllegalStateException("Firebase user was null on logout!"), "")
                return suspendCancellableCoroutine { continuation ->
                    continuation.resumeWithException(IllegalStateException())
                }
            }
        }

        // After unregistering, only cancellation decides the outcome. Cleanup removes just the
        // snapshot listener; signing out happens in invalidate.
        if (coroutineContext.isActive) {
            AppLogger.log("OKTAAUTH: unregistering from cloud messengers must have succeeded...")
            cleanupOnLogout()
            return suspendCancellableCoroutine { continuation ->
                continuation.resume(Unit)
            }
        }
        AppLogger.log("OKTAAUTH: unregistering from cloud messengers must have failed...")
        return suspendCancellableCoroutine { continuation ->
            continuation.resumeWithException(IllegalStateException())
        }
    }

    private fun cleanupOnLogout() {
        listenerRegistration?.remove()
        listenerRegistration = null
    }

    /**
     * Null when there is no session or the session has no profile yet.
     */
    override val profile: UserProfile? get() = session?.profile

    /**
     * Writes a "refresh" flag set to true on the user document.
     */
    override fun refreshProfile() {
        AppLogger.log("refreshProfile...")
        session?.let {
            it.userDoc.update("refresh", true)
        }
    }

    /**
     * Suspends until FunctionsInitCompleteListener resumes the continuation with the function's
     * result. The Okta id token is sent under "jwtToken".
     */
    override suspend fun exchangeTokens(loginTokens: UserSessionManager.LoginTokens): String =
        suspendCoroutine { continuation ->
            AppLogger.log("OKTAAUTH: login...")
            val oktaToken = loginTokens.idToken

            // call the login cloud function
            FirebaseInstances.functions
                .getHttpsCallable("auth-login").call(mapOf("jwtToken" to oktaToken, EXTRA_SET_RETURN_NAME to true))
                .addOnCompleteListener(FunctionsInitCompleteListener(continuation, this))
        }

    /**
     * The first call attaches the snapshot listener as a side effect.
     */
    override fun observeSessionActive(): Flow<Boolean> {
        if (listenerRegistration == null) {
            observeUserDocument()
        }
        return authAllowedState
    }

    /**
     * Returns false without a session; otherwise reads the document with Source.DEFAULT. A missing
     * authState reads as null and therefore gives false.
     */
    override suspend fun verifySession(): Boolean {
        val userRef = session?.firestoreDb ?: return false
        val userDocSnap = userRef.get(Source.DEFAULT)
        val userDocData = fetchResult(userDocSnap, null, null)
        val authState = userDocData.get("authState") as String?
        return authState == "VALID"
    }

    /**
     * This is the constructor-supplied flow, not authAllowedState.
     */
    override fun getAuthAllowedFlow(): StateFlow<Boolean?> = authAllowedFlow

    /**
     * The same flow as observeSessionActive, so it also attaches the listener.
     */
    override fun observeLoading(): Flow<Boolean> = observeSessionActive()

    override val sessionConfig: IndexResolver get() = authEventRelay

    override val serviceBlocks: Flow<List<ServiceBlock>> get() {
        if (listenerRegistration == null) {
            observeUserDocument()
        }
        return channelsState
    }

    override val preferences: UserPreferences? get() = session?.deviceTokenStore

    /**
     * Messengers are cleared first, so a later logout cannot unregister them. Only the session's
     * own listener is removed here; this class's listenerRegistration is left in place.
     */
    override fun invalidate() {
        AppLogger.log("OKTAAUTH: finalizeLogout...")
        // invalidate Cloud Messengers
        _cloudMessengers = null
        _auth.signOut()
        session?.let { session ->
            session.listenerRegistration.remove()
            session.profile = null
            session.userEventsMetadata = null
        }
        this.session = null
    }

    /**
     * Checks only the Firebase user, so it can be true while `session` is null.
     */
    override fun isAuthenticated(): Boolean =
        _auth.currentUser != null

    override fun clearAvatar() {
        session?.let {
            // Writing null leaves the userAvatar field present, with a null value.
            it.userDoc.update(FieldPath.of("userAvatar"), null)
        }
    }

    override fun setAvatar(avatar: Avatar) {
        session?.let {
            // Copies the domain avatar field by field into the Firestore model before writing.
            val mappedValue = AvatarData(
                toyId = avatar.toyId,
                category = avatar.category,
                description = avatar.description,
                url = avatar.url,
            )
            it.userDoc.update(FieldPath.of("userAvatar"), mappedValue)
        }
    }

    /**
     * True once the session's profile has been loaded.
     */
    override fun fetchUser(): Boolean = profile != null

    /**
     * Deletes only the transactions.<transactionId> entry; a failure is logged and not rethrown.
     */
    override fun setIdToken(transactionId: String) {
        session?.let {
            it.userDoc.update(FieldPath.of("transactions", transactionId), FieldValue.delete())
                .addOnFailureListener { e -> AppLogger.error(e, "Failed to clear transaction $transactionId") }
        }
    }

    /**
     * Each subscription registers its own listener, and the AtomicReference lets dispose remove
     * exactly that one. It emits true while a user is signed in and false otherwise.
     */
    override fun observeAuthState(): Observable<Boolean> {
        val listenerRef = AtomicReference<FirebaseAuth.AuthStateListener?>()
        return Observable.create<Boolean> { emitter ->
            val listener = FirebaseAuth.AuthStateListener { emitter.onNext(it.currentUser != null) }
            listenerRef.set(listener)
            _auth.addAuthStateListener(listener)
        }.doOnDispose { listenerRef.get()?.let { _auth.removeAuthStateListener(it) } }
    }

    override fun onNewsReceived(channelId: String) {
        // Removes the channel's entry from subscribedChannels.
        session?.userDoc?.update(FieldPath.of("subscribedChannels", channelId), FieldValue.delete())
    }

    override fun onNewsSynced(channelId: String, isUpToDate: Boolean, version: Long) {
        session?.setChannelNotifications(channelId, isUpToDate, version)
    }

    override fun onNewsRemoved(channelId: String) {
        // Integer division truncates, e.g. 123456789 ms becomes version 123456.
        val version = System.currentTimeMillis() / 1000 // current time in seconds
        session?.setChannelNotifications(channelId, true, version)
    }

    /**
     * Installs the FCM and Pushy cloud messengers and registers their tokens.
     */
    private fun onSessionStart() {
        // Both messengers are created on every call and replace any earlier list.
        val cloudMessengers: List<CloudMessenger> =
            listOf(FirebaseCloudMessenger(), PushyCloudMessenger(context))
        _cloudMessengers = cloudMessengers

        AppLogger.log("registerForCloudMessaging...cloudMessengers size: ${cloudMessengers.size}")

        if (cloudMessengers.isEmpty()) {
            AppLogger.error(IOException("No CloudMessengers are installed!"))
        }
        registerForCloudMessaging(cloudMessengers)
    }

    /**
     * Does nothing when no user is signed in. Only the FCM messenger is re-registered, and only
     * after onSessionStart has installed it.
     */
    override fun registerNewFcmToken() {
        if (!isAuthenticated()) return

        val cloudMessengers = _cloudMessengers?.filterIsInstance<FirebaseCloudMessenger>()

        if (cloudMessengers.isNullOrEmpty()) {
            AppLogger.error(IllegalStateException("Failed to register new FCM token, no FCM cloud messengers installed"))
        } else {
            registerForCloudMessaging(cloudMessengers)
        }
    }

    /**
     * Running this refreshes only the FCM token.
     */
    override fun execute() = registerNewFcmToken()

    /**
     * Maps every document data emission, including the current one held by the BehaviorSubject.
     */
    override fun observeStatus(): Observable<UriLink> = authEvents.map { it.userEventsMetadata }

    override fun observeProfile(): Observable<UserProfile> = authEvents.map { it.profile }

    // ===============================================================
    // cloud messaging interfaces and instances
    // ===============================================================

    interface CloudMessenger {

        companion object {
            /**
             * Suspends until InstallationIdListener resumes the continuation with the installation
             * id.
             */
            suspend fun getDeviceId(): String = suspendCoroutine { continuation ->
                FirebaseInstances.dbComponent.id.addOnCompleteListener(InstallationIdListener(continuation))
            }
        }

        /**
         * Names the top-level user-document field under which this messenger's tokens are stored.
         */
        fun getMessengerKey(): String

        @Throws(PushyJsonParseException::class, PushyNetworkException::class, PushyRegistrationException::class)
        suspend fun loadProfile(): String
        /**
         * Reports whether unregistering succeeded; a false result is recorded by index in
         * unregisterMessengers.
         */
        suspend fun unregister(): Boolean
    }

    class FirebaseCloudMessenger() : CloudMessenger {

        companion object {
            private suspend fun getFCMToken(): String {
                return FirebaseMessaging.getInstance().token.fetchResult()
            }
        }

        private val messengerKey = "fcmTokens"

        override fun getMessengerKey(): String = messengerKey
        override suspend fun loadProfile(): String = getFCMToken()
        /**
         * Reads the current token first. If none comes back it returns true without deleting;
         * otherwise it deletes the token and returns true either way.
         */
        override suspend fun unregister(): Boolean {
            val unsubscribeTask = awaitTaskResult(FirebaseMessaging.getInstance().token, null, null)
            return when {
                unsubscribeTask == null -> suspendCancellableCoroutine { continuation ->
                    continuation.resume(true)
                }
                else -> {
                    awaitTaskResult(FirebaseMessaging.getInstance().deleteToken(), null, null)
                    true
                }
            }
        }
    }

    class PushyCloudMessenger(private val context: Context) : CloudMessenger {
        private val messengerKey = "pushyTokens"

        override fun getMessengerKey(): String = messengerKey

        @Throws(PushyJsonParseException::class, PushyNetworkException::class, PushyRegistrationException::class)
        override suspend fun loadProfile(): String {
            // Assign a unique token to this device
            when {
                "release" != "release" -> {
                    Pushy.setAppId(
                        "",
                        context.applicationContext
                    )
                }
            }
            // FCM delivery is enabled inside Pushy before registering; register returns this
            // device's Pushy token.
            Pushy.toggleFCM(true, context.applicationContext)
            return Pushy.register(context.applicationContext)
        }

        /**
         * True only if Pushy no longer reports the device as registered.
         */
        override suspend fun unregister(): Boolean {
            Pushy.unregister(context.applicationContext)
            return !Pushy.isRegistered(context.applicationContext)
        }
    }

    /**
     * tokenId holds the device installation id, which becomes the second segment of the field
     * path.
     */
    data class CloudMessengerTokenData(
        val messengerKey: String,
        val tokenId: String,
        val tokenValue: String
    )
}
