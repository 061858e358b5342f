/*
 * Shares a Custom Tabs session and a connection-ready flag, which starts false, between the
 * connection callbacks and subclasses.
 */
package app.tabs

import androidx.lifecycle.MutableLiveData
import androidx.browser.customtabs.CustomTabsSession

open class CustomTabsSessionHolder {
    protected var connection: CustomTabsConnection? = null
    var session: CustomTabsSession? = null

    val isConnected: MutableLiveData<Boolean> = MutableLiveData(false)
}
