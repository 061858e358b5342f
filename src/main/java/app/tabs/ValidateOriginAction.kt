/*
 * Validates the provider's pending origin against its session when both are set, then posts
 * isConnected true either way.
 */
package app.tabs

import androidx.browser.customtabs.CustomTabsClient

class ValidateOriginAction(private val provider: CustomTabsSSOSessionProvider) : (CustomTabsClient) -> Unit {
    override fun invoke(client: CustomTabsClient) {
        if (provider.pendingUri != null && provider.session != null) {
            provider.validateRelationship(provider.session!!, provider.pendingUri!!)
        }
        provider.isConnected.postValue(true)
    }
}
