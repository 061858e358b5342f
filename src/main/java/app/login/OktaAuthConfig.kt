/*
 * Builds the Okta web authentication client from the stored discovery URI, client id, scope and
 * redirect URIs. createClient assembles the OIDC config and limits the browser-based sign-in to a
 * fixed list of browser packages. It turns off the hardware-backed key store requirement on
 * devices that look like emulators, and keeps Okta's state in shared-preferences storage.
 * createClient returns the client without assigning it to webAuthClient, the field that
 * OktaLogoutCallback reads to clear the session.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import com.okta.oidc.OIDCConfig
import com.okta.oidc.Okta
import com.okta.oidc.clients.web.WebAuthClient
import com.okta.oidc.storage.SharedPreferenceStorage

class OktaAuthConfig(
    private val context: Context,
    private val discoveryUri: Uri,
    private val clientId: String,
    private val scope: String,
    private val redirectUri: Uri,
    private val endSessionRedirectUri: Uri
) {

    var webAuthClient: WebAuthClient? = null

    public fun createClient(activity: Activity): WebAuthClient {

        val builder = OIDCConfig.Builder();
        // The URIs are passed as strings because the builder takes them in that form.
        val oIDCConfig = builder
                .clientId(clientId)
                .redirectUri(redirectUri.toString())
                .endSessionRedirectUri(endSessionRedirectUri.toString())
                .scopes(scope)
                .discoveryUri(discoveryUri.toString())
                .create();
        // These are the browser package names that sign-in is allowed to use.
        val browsers = arrayOf(
                "com.android.chrome",
                "com.google.android.apps.chrome",
                "com.android.chrome.beta",
                "com.sec.android.app.sbrowser"
        );
        // The activity is the builder's context, while storage below uses the application context.
        // Any single match in the check below turns the requirement off; for example, a
        // MANUFACTURER containing "Google" is enough on its own, whatever the fingerprint.
        val builder2 = Okta.WebAuthBuilder()
                .withConfig(oIDCConfig)
                .withContext(activity)
                .supportedBrowsers(*browsers)
                .browserMatchAll(true);
        // A hardware-backed key store is only required when not running on an emulator.
        val requireHardwareBackedKeyStore = builder2.setRequireHardwareBackedKeyStore(
                !(Build.FINGERPRINT.startsWith("generic") ||
                        Build.FINGERPRINT.startsWith("unknown") ||
                        Build.MODEL.contains("google_sdk") ||
                        Build.MODEL.contains("Emulator") ||
                        Build.MODEL.contains(
                                "Android SDK built for x86"
                        ) || (
                        Build.MANUFACTURER.contains(
                                "Google"
                        ) || Build.PRODUCT.contains(
                                "sdk_gphone"
                        ) || Build.DEVICE.contains(
                                "generic"
                        )
                        ))
        );
        // The application context keeps the stored state from being tied to the activity's
        // lifetime.
        val create = requireHardwareBackedKeyStore.withStorage(SharedPreferenceStorage(context.getApplicationContext())).create()
        return create;
    }
}
