package app.firebase

import android.content.Context
import android.os.Build
import androidx.activity.m_2
import androidx.lifecycle.o0_2
import app.config.AppConfigProvider
import app.exception.InternalServerException
import edu.fendatix.monashmobile.data.model.FSAppUnavailability
import io.reactivex.rxjava3.core.i_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import mi.s_2
import vi.j0_2
import vi.x_2

class AppVersionManager(
        context: Context
) : AppConfigProvider {

    private val versionCode: Long
    private var cachedMinVersion: Long? = null

    /**
     * Report current version of the app
     */
    override val version: String

    init {
        @Suppress("DEPRECATION")
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        versionCode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            pInfo.versionCode.toLong()
        } else {
            pInfo.longVersionCode
        }
        version = pInfo.versionName

        // Add error handler to ensure no exceptions are thrown if our job fails
        val handler = VersionErrorHandler()

        m_2.k(o0_2.A).launch(j0_2.a + handler) {
            // Fill our cache on startup...
            // (Our first fetch is immediate but we don't block on this)
            cachedMinVersion = fetchRequiredAppVersion()
        }
    }

    /**
     * Report current version code of the app
     */
    override fun getLastCheckTime(): Long {
        return versionCode
    }

    /**
     * Checks if there is a breaking change in the app
     */
    override suspend fun checkAvailability(): Boolean {
        il.a_2.a.a("isThereABreakingChange...")
        cachedMinVersion = cachedMinVersion ?: fetchRequiredAppVersion()

        val min = cachedMinVersion ?: throw InternalServerException(
                5419,
                "Failed to fetch required minimum app version!",
                null
        )
        return isBreakingChange(min)
    }

    override fun observeEnabled(): i_2<Boolean> {
        val documentListener = s_2<oa.m_2?>()

        return i_2
                .a(AppUnavailabilityEvent(documentListener, this))
                .b(ListenerAction(documentListener, 0))
    }

    suspend fun fetchRequiredAppVersion(): Long {
        val document = FirebaseInstances.appUnavailabilityDoc
        val source = oa.s_2.DEFAULT
        // Fetch current app version
        val appUnavailability = suspendCoroutine<FSAppUnavailability?> { continuation ->
            document.d(source)
                    .g(AppUnavailabilityCallback(continuation))
                    .e(FailureResumer(continuation, source))
        } ?: throw InternalServerException(
                5416,
                "Unknown exception while attempting to getObjectRemoteFirst!",
                null
        )
        return appUnavailability.forceUpgradeConfig.minVersion
    }

    fun isBreakingChange(minVersion: Long): Boolean {
        il.a_2.a.a("isBreakingChange...")
        val current = versionCode
        if (minVersion > current) {
            il.a_2.a.a("current app version: $current, required app version: $minVersion")
        }
        return minVersion > versionCode
    }

    // -------------------------------------------------------------------------
    // Inner classes
    // -------------------------------------------------------------------------

    /**
     * Used to catch errors in our background jobs without crashing the app
     */
    class VersionErrorHandler : ei.a_2(x_2.a_2.s), x_2 {
        override fun L0(exception: Throwable) {
            il.a_2.a.d(IllegalStateException("Could not read required app version: $exception"))
        }
    }

    class AppUnavailabilityCallback(private val continuation: Continuation<FSAppUnavailability?>) :
            g7.e_2<oa.f_2> {
        override fun onSuccess(t: oa.f_2) {
            try {
                continuation.resume(t.h(FSAppUnavailability::class.java))
            } catch (ex: Exception) {
                resumeWithSource(continuation, ex, oa.s_2.DEFAULT)
            }
        }
    }

}
