/*
 * Decides whether the installed build is too old by comparing its version code with a minimum
 * version read from the Firestore app-unavailability document. Construction reads the package
 * version and starts a background fetch that fills cachedMinVersion. checkAvailability reuses that
 * cache or fetches on demand, and observeEnabled re-evaluates on every document snapshot. Both
 * paths end in isBreakingChange, and one-shot reads reach the coroutine through
 * AppUnavailabilityCallback and FailureResumer.
 */
package app.firebase

import android.content.Context
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config.AppConfigProvider
import app.exception.InternalServerException
import edu.fendatix.monashmobile.data.model.FSAppUnavailability
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Source
import io.reactivex.rxjava3.core.Observable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

class AppVersionManager(
        context: Context
) : AppConfigProvider {

    private val versionCode: Long
    /**
     * Stays null until the startup job or a checkAvailability call succeeds, so a failed fetch is
     * retried on the next check.
     */
    private var cachedMinVersion: Long? = null

    /**
     * Report current version of the app
     */
    override val version: String

    init {
        @Suppress("DEPRECATION")
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Before API 28 only the int versionCode exists, and it is widened to Long; from P on,
        // longVersionCode is read instead.
        versionCode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            pInfo.versionCode.toLong()
        } else {
            pInfo.longVersionCode
        }
        version = pInfo.versionName.orEmpty()

        // Add error handler to ensure no exceptions are thrown if our job fails
        val handler = VersionErrorHandler()

        // Runs on the process-wide lifecycle scope, so the fetch is not tied to any screen; a
        // failure goes to VersionErrorHandler and leaves the cache null.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default + handler) {
            // Fill our cache on startup...
            // (Our first fetch is immediate but we don't block on this)
            cachedMinVersion = fetchRequiredAppVersion()
        }
    }

    /**
     * Report current version code of the app
     */
    override val lastCheckTime: Long
        get() = versionCode

    /**
     * Checks if there is a breaking change in the app
     */
    override suspend fun checkAvailability(): Boolean {
        AppLogger.log("isThereABreakingChange...")
        // Fetches only when the cache is still empty; a fetch failure reaches the caller as the
        // exception fetchRequiredAppVersion throws.
        cachedMinVersion = cachedMinVersion ?: fetchRequiredAppVersion()

        val min = cachedMinVersion ?: throw InternalServerException(
                5419,
                "Failed to fetch required minimum app version!",
                null
        )
        return isBreakingChange(min)
    }

    override fun observeEnabled(): Observable<Boolean> {
        // This holder is shared with SubscriptionCleaner so that the registration made inside the
        // create block can be removed on dispose.
        val documentListener = Ref.ObjectRef<ListenerRegistration?>()

        return Observable
                .create<Boolean> { emitter ->
                    documentListener.element = FirebaseInstances.appUnavailabilityDoc.addSnapshotListener { snapshot, error ->
                        if (error != null) emitter.tryOnError(error)
                        // A missing or unmappable snapshot emits nothing; each mapped snapshot
                        // emits true when its minVersion exceeds this build.
                        snapshot?.toObject(FSAppUnavailability::class.java)?.let {
                            emitter.onNext(isBreakingChange(it.forceUpgradeConfig.minVersion))
                        }
                    }
                }
                .doOnDispose(SubscriptionCleaner(documentListener))
    }

    /**
     * A missing document maps to null and fails with 5416; a read or mapping failure fails with
     * 5421 through resumeWithSource.
     */
    suspend fun fetchRequiredAppVersion(): Long {
        val document = FirebaseInstances.appUnavailabilityDoc
        val source = Source.DEFAULT
        // Fetch current app version
        val appUnavailability = suspendCoroutine<FSAppUnavailability?> { continuation ->
            document.get(source)
                    .addOnSuccessListener(AppUnavailabilityCallback(continuation))
                    .addOnFailureListener(FailureResumer(continuation, source))
        } ?: throw InternalServerException(
                5416,
                "Unknown exception while attempting to getObjectRemoteFirst!",
                null
        )
        return appUnavailability.forceUpgradeConfig.minVersion
    }

    /**
     * Example: with versionCode 41, minVersion 42 logs both values and returns true; 41 or lower
     * returns false, so equal versions count as compatible.
     */
    fun isBreakingChange(minVersion: Long): Boolean {
        AppLogger.log("isBreakingChange...")
        val current = versionCode
        if (minVersion > current) {
            AppLogger.log("current app version: $current, required app version: $minVersion")
        }
        return minVersion > versionCode
    }

    // -------------------------------------------------------------------------
    // Inner classes
    // -------------------------------------------------------------------------

    /**
     * Used to catch errors in our background jobs without crashing the app
     */
    class VersionErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        /**
         * Only logs the exception, so the app does not crash and cachedMinVersion simply stays
         * null.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.error(IllegalStateException("Could not read required app version: $exception"))
        }
    }

    class AppUnavailabilityCallback(private val continuation: Continuation<FSAppUnavailability?>) :
            OnSuccessListener<DocumentSnapshot> {
        /**
         * Resumes with null when the snapshot has no data; if mapping throws, resumes with error
         * 5421 wrapping that exception.
         */
        override fun onSuccess(t: DocumentSnapshot) {
            try {
                continuation.resume(t.toObject(FSAppUnavailability::class.java))
            } catch (ex: Exception) {
                continuation.resumeWithSource(ex, Source.DEFAULT)
            }
        }
    }

}
