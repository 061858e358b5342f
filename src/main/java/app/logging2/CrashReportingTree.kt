package app.logging2

import android.util.Log
import edu.fendatix.monashmobile.MainApplication
import il.a_2

class CrashReportingTree(private val application: MainApplication): a_2.b_2() {
    override fun g(priority: Int, message: String, t: Throwable?) {
        when (priority) {
            Log.ERROR, Log.ASSERT -> {
                MainApplication.reportError(application, t, message)
            }
        }
    }
}
