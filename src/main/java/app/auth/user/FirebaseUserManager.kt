package app.auth.user

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.event.AvatarData
import callbacks.TransactionTaskListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityState
import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import firebase.FirebaseUtils
import firebase.awaitResult
import firebase.fetchResult
import app.config2.IndexResolver
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import model.UriLink
import listeners.UserDocumentSnapshotListener
import mappers.ProfileMapper
import mappers.UriLinkMapper
import me.pushy.sdk.Pushy
import me.pushy.sdk.util.exceptions.PushyJsonParseException
import me.pushy.sdk.util.exceptions.PushyNetworkException
import me.pushy.sdk.util.exceptions.PushyRegistrationException
import news.api.NewsEventListener
import preferences.UserPreferences
import app.prefs.Refreshable
import app.user.ServiceBlock
import app.user.UserProfile
import app.user.UserSessionManager
import tokens.TokenEntry
import app.color.UnitColorProvider
import userdata.UserDataSource

class FirebaseUserManager(
    private val context: Context,
    private val analytics: FirebaseAnalytics,
    private val authEvents: io.reactivex.rxjava3.subjects.a_2<FirebaseUserDocumentData>,
    private val authAllowedFlow: MutableStateFlow<Boolean>,
    private val tokenFlow: MutableStateFlow<List<TokenEntry>>,
) : UserSessionManager, NewsEventListener, Refreshable, UserDataSource {

    private val EXTRA_SET_RETURN_NAME = "returnName"

    private val networkStatus: Lazy<ConnectivityHolder> = b7.f2_2.d(ConnectivityHolder::class.java)
    private val authEventRelay = UnitColorProvider(authEvents)

    private val _auth = FirebaseUtils.firebaseAuthInstance

    private var _cloudMessengers: List<CloudMessenger>? = null

    override suspend fun fetchAccessToken(): String {
        if (networkStatus.value.state.value != ConnectivityState.REACHABLE) {
            throw IllegalStateException("Network not reachable while attempting to fetching token.")
        }
        return withTimeout(90000L, GetSsoTokenContinuation())
    }

    override fun refreshAll() {
        il.a_2.a.a("OKTAAUTH: onSessionStart...")
        onSessionStart()
    }

    val _authAllowedState = MutableStateFlow(false)

    val _channelsState = MutableStateFlow<List<ServiceBlock>>(emptyList())

    var session: FirebaseUserDocumentManager? = null

    init {
        _auth.f?.let {
            val uid = it.uid
            val email = it.e0()
            updateSession(uid, email ?: "")
        }
    }

    /**
     * Collects all the device's tokens for FCM and Pushy
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun collectTokenData(messengers: List<CloudMessenger>): List<CloudMessengerTokenData> {
        val instanceId = CloudMessenger.getDeviceId()

        return buildList {
            messengers.forEach { messenger ->
                try {
                    val messengerKey = messenger.getMessengerKey()
                    val tokenValue = messenger.loadProfile()
                    add(CloudMessengerTokenData(messengerKey, instanceId, tokenValue))
                } catch (e: Exception) {
                    il.a_2.a.e(e, "Failed to map token data. Client may be offline.")
                }
            }
        }
    }

    private fun registerForCloudMessaging(messengers: List<CloudMessenger>) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(vi.j0_2.a) {
            val tokenData = collectTokenData(messengers)

            session?.let { session ->
                val firestore = FirebaseUtils.firestoreInstance
                firestore.c()
                val batch = oa.w_2(firestore)
                tokenData.forEach { (messengerKey: String, tokenId: String, tokenValue: String) ->
                    batch.g(session.userDocument, oa.i_2.b(messengerKey, tokenId), tokenValue)
                }
                batch.c()
            }
        }
    }

    private fun updateSession(uid: String, email: String) {
        val session = session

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
            session?.listenerRegistration?.remove()
            this.session?.let { oldManager ->
                oldManager.profile = null
                oldManager.userEventsMetadata = null
            }
            this.session = newSession
        }
    }

    private fun observeUserDocument() {
        listenerRegistration = session?.userDocRef
            ?.reference()
            ?.a(UserDocumentSnapshotListener(this, 1)) as qa.v_2?
    }

    private var listenerRegistration: qa.v_2? = null

    private suspend fun unregisterFromCloudMessaging() {
        val session = session ?: return suspendCancellableCoroutine { continuation ->
            il.a_2.a.d(
                IOException(
                    "Failed unregister from cloud messaging - user document was null.",
                )
            )
            continuation.resumeWithException(IOException())
        }
        val instanceId = CloudMessenger.getDeviceId()
        val tokenIds =
            _cloudMessengers?.map { Pair(it.getMessengerKey(), instanceId) }?.toMap()

        if (!coroutineContext.isActive || tokenIds == null) {
            return suspendCancellableCoroutine { continuation ->
                continuation.resumeWithException(IllegalStateException())
            }
        }
        session.unregisterMessengers(instanceId, tokenIds)
        unregisterMessengers()
    }

    private suspend fun unregisterMessengers() {
        val failures = mutableListOf<Int>()
        _cloudMessengers?.forEachIndexed { index, cloudMessenger ->
            val success = cloudMessenger.unregister()
            if (!success) failures.add(index)
        }

        if (failures.isNotEmpty()) {
            il.a_2.a.m(IOException("Failed to unregister messengers at indices: $failures"))
        }
    }

    override fun setUserTestingOptIn(value: Boolean) {
        session?.let { session ->
            val userDocument = session.userDocument
            userDocument.e(userDocument.b.g.f(xa.o_2.b("userTestingOptIn", value)))
        }
    }

    override suspend fun logout() {
        il.a_2.a.a("OKTAAUTH: logout...")

        when {
            _auth.f != null -> {
                unregisterFromCloudMessaging()
            }
            else -> {
                il.a_2.a.m(IllegalStateException("Firebase user was null on logout!"))
                return suspendCancellableCoroutine { continuation ->
                    continuation.resumeWithException(IllegalStateException())
                }
            }
        }

        if (coroutineContext.isActive) {
            il.a_2.a.a("OKTAAUTH: unregistering from cloud messengers must have succeeded...")
            cleanupOnLogout()
            return suspendCancellableCoroutine { continuation ->
                continuation.resume(Unit)
            }
        }
        il.a_2.a.a("OKTAAUTH: unregistering from cloud messengers must have failed...")
        return suspendCancellableCoroutine { continuation ->
            continuation.resumeWithException(IllegalStateException())
        }
    }

    private fun cleanupOnLogout() {
        listenerRegistration?.remove()
        listenerRegistration = null
    }

    override fun getProfile(): UserProfile? = session?.profile

    override fun clearSession() {
        il.a_2.a.a("refreshProfile...")
        session?.let {
            val profileDocument = it.profileDocument
            profileDocument.e(profileDocument.b.g.f(xa.o_2.b("refresh", true)))
        }
    }

    override suspend fun exchangeTokens(loginTokens: UserSessionManager.LoginTokens): String =
        suspendCoroutine { continuation ->
            il.a_2.a.a("OKTAAUTH: login...")
            val oktaToken = loginTokens.idToken

            // call the login cloud function
            FirebaseUtils.functionsInstance
                .a("auth-login", mapOf("jwtToken" to oktaToken, EXTRA_SET_RETURN_NAME to true), ya.g_2())
                .c(FunctionsInitCompleteListener(continuation, this))
        }

    override fun observeSessionActive(): Flow<Boolean> {
        if (listenerRegistration == null) {
            observeUserDocument()
        }
        return _authAllowedState
    }

    override suspend fun isAuthAllowed(): Boolean {
        val userRef = session?.userDocRef ?: return false
        val userDocSnap = userRef.reference()?.d(oa.s_2.DEFAULT) ?: return false
        val userDocData: oa.f_2? = userDocSnap.fetchResult()
        val authState = userDocData?.c("authState") as String?
        return authState == "VALID"
    }

    override fun getAuthAllowedFlow(): StateFlow<Boolean> = authAllowedFlow

    override fun getSessionConfig(): IndexResolver = authEventRelay

    override fun getServiceBlocks(): Flow<List<ServiceBlock>> {
        if (listenerRegistration == null) {
            observeUserDocument()
        }
        return _channelsState
    }

    override fun getPreferences(): UserPreferences? = session?.userPreferences

    override fun invalidate() {
        il.a_2.a.a("OKTAAUTH: finalizeLogout...")
        // invalidate Cloud Messengers
        _cloudMessengers = null
        _auth.d()
        session?.let { session ->
            session.listenerRegistration.remove()
            session.profile = null
            session.userEventsMetadata = null
        }
        this.session = null
    }

    override val isAuthenticated: Boolean
        get() = _auth.f != null

    override fun clearAvatar() {
        session?.let {
            it.userDocument.f(oa.i_2.b("userAvatar"), null)
        }
    }

    override fun setAvatar(avatar: Avatar) {
        session?.let {
            val mappedValue = AvatarData(
                avatarId = avatar.toyId,
                category = avatar.category,
                description = avatar.description,
                url = avatar.url,
            )
            it.userDocument.f(oa.i_2.b("userAvatar"), mappedValue)
        }
    }

    override fun fetchUser(): Any? = getProfile()?.getAuthcate() ?: false

    override fun setIdToken(transactionId: String) {
        session?.let {
            it.userDocument.f(oa.i_2.b("transactions", transactionId), oa.j_2.a)
                .e(TransactionTaskListener(transactionId, 1))
        }
    }

    override fun observeStatus(): io.reactivex.rxjava3.core.i_2<Boolean> {
        val listenerRef = AtomicReference<Any?>()
        return io.reactivex.rxjava3.core.i_2.a(AuthStateEmitter(this))
            .b(AuthStateDisposeAction(listenerRef, this))
    }

    override fun onNewsReceived(channelId: String) {
        session?.userDocument?.f(oa.i_2.b("subscribedChannels", channelId), oa.j_2.a)
    }

    override fun onNewsSynced(channelId: String, isUpToDate: Boolean, version: Long) {
        session?.setChannelViewed(channelId, isUpToDate, version)
    }

    override fun onNewsRemoved(channelId: String) {
        val version = System.currentTimeMillis() / 1000 // current time in seconds
        session?.setChannelViewed(channelId, viewed = true, version = version)
    }

    /**
     * Installs the FCM and Pushy cloud messengers and registers their tokens.
     */
    private fun onSessionStart() {
        val cloudMessengers: List<CloudMessenger> =
            listOf(FirebaseCloudMessenger(), PushyCloudMessenger(context))
        _cloudMessengers = cloudMessengers

        il.a_2.a.a("registerForCloudMessaging...cloudMessengers size: ${cloudMessengers.size}")

        if (cloudMessengers.isEmpty()) {
            il.a_2.a.d(IOException("No CloudMessengers are installed!"))
        }
        registerForCloudMessaging(cloudMessengers)
    }

    override fun registerNewFcmToken() {
        if (!isAuthenticated) return

        val cloudMessengers = _cloudMessengers?.filterIsInstance<FirebaseCloudMessenger>()

        if (cloudMessengers.isNullOrEmpty()) {
            il.a_2.a.d(IllegalStateException("Failed to register new FCM token, no FCM cloud messengers installed"))
        } else {
            registerForCloudMessaging(cloudMessengers)
        }
    }

    override fun observeUriLinks(): io.reactivex.rxjava3.core.i_2<UriLink> = authEvents.d(UriLinkMapper.INSTANCE)

    override fun observeProfile(): io.reactivex.rxjava3.core.i_2<UserProfile> = authEvents.d(ProfileMapper.INSTANCE)

    // ===============================================================
    // cloud messaging interfaces and instances
    // ===============================================================

    interface CloudMessenger {

        companion object {
            suspend fun getDeviceId(): String = suspendCoroutine { continuation ->
                FirebaseUtils.installationsInstance.e().c(InstallationIdListener(continuation))
            }
        }

        fun getMessengerKey(): String

        @Throws(PushyJsonParseException::class, PushyNetworkException::class, PushyRegistrationException::class)
        suspend fun loadProfile(): String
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
        override suspend fun unregister(): Boolean {
            val unsubscribeTask = FirebaseMessaging.getInstance().token.awaitResult()
            return when {
                unsubscribeTask == null -> suspendCancellableCoroutine { continuation ->
                    continuation.resume(true)
                }
                else -> {
                    FirebaseMessaging.getInstance().deleteToken().awaitResult()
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
            Pushy.toggleFCM(true, context.applicationContext)
            return Pushy.register(context.applicationContext)
        }

        override suspend fun unregister(): Boolean {
            Pushy.unregister(context.applicationContext)
            return !Pushy.isRegistered(context.applicationContext)
        }
    }

    data class CloudMessengerTokenData(
        val messengerKey: String,
        val tokenId: String,
        val tokenValue: String
    )
}
