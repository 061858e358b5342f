/*
 * Saves a new Custom Tabs session in the holder on connect, warms up the browser, then signals
 * readiness.
 */
package app.tabs

import android.content.ComponentName
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsConnection(
    private val holder: CustomTabsSessionHolder,
    private val callback: CustomTabsCallback,
    private val onConnected: ((CustomTabsClient) -> Unit)?
) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        holder.session = client.newSession(callback)
        try {
            // A failed warmup is ignored so the connection still completes.
            client.warmup(0L)
        } catch (e: RemoteException) {
            // no-op
        }
        // When an onConnected callback is given, it must post isConnected itself; true is posted
        // here only when there is none.
        onConnected?.invoke(client) ?: holder.isConnected.postValue(true)
    }

    override fun onServiceDisconnected(name: ComponentName?) = Unit
}
