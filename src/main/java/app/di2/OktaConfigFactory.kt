/*
 * Koin factory that builds an OktaAuthConfig from the Android context bound in the scope, reading
 * the client id, scopes and both redirect URIs from string resources.
 */
package app.di2

import android.net.Uri
import app.login.OktaAuthConfig
import edu.fendatix.monashmobile.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OktaConfigFactory : (Scope, ParametersHolder) -> OktaAuthConfig {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OktaAuthConfig =
        with(scope.androidContext()) {
            OktaAuthConfig(
                context = this,
                discoveryUri = Uri.parse(scope.getProperty("okta_discovery_url", getString(R.string.okta_discovery_url))),
                clientId = getString(R.string.okta_client_id),
                scope = getString(R.string.okta_auth_scopes),
                redirectUri = Uri.parse(getString(R.string.okta_redirect_uri)),
                endSessionRedirectUri = Uri.parse(getString(R.string.okta_end_session_uri))
            )
        }

    companion object {
        val instance = OktaConfigFactory()
    }
}
