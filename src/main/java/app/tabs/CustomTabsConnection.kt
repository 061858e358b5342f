package app.tabs

import android.content.ComponentName
import android.os.RemoteException
import common.ValidationCallback
import customtabs.CustomTabsClient
import customtabs.CustomTabsServiceConnection

class CustomTabsConnection(
    private val holder: CustomTabsSessionHolder,
    private val callback: ValidationCallback,
    private val onConnected: ((CustomTabsClient) -> Unit)?
) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        holder.session = client.newSession(callback)
        try {
            client.service.warmup()
        } catch (e: RemoteException) {
            // no-op
        }
        onConnected?.invoke(client) ?: holder.isConnected.postValue(true)
    }

    override fun onServiceDisconnected(name: ComponentName?) = Unit
}
