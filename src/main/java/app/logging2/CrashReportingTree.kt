/*
 * A Timber tree that forwards only ERROR and ASSERT log calls, with their message and possibly
 * null throwable, to MainApplication.reportError. It ignores every lower priority.
 */
package app.logging2

import android.util.Log
import edu.fendatix.monashmobile.MainApplication
import timber.log.Timber

class CrashReportingTree(private val application: MainApplication): Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.ERROR, Log.ASSERT -> {
                MainApplication.reportError(application, t, message)
            }
        }
    }
}
