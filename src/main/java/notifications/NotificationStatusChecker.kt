/*
 * Reports, as a StateSource, whether the app may post notifications, by asking
 * NotificationManagerCompat.
 */
package notifications

import android.content.Context
import android.net.wifi.WifiManager
import androidx.core.app.NotificationManagerCompat
import presentation.state.StateSource

class NotificationStatusChecker(context: Context) : StateSource {

    private val wifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val notificationManager by lazy { NotificationManagerCompat.from(context) }

    /**
     * This is a getter, not a stored value, so each read asks again and picks up a change the user
     * made in system settings.
     */
    override val isEnabled get() = notificationManager.areNotificationsEnabled()
}
