/*
 * Runs an HTTPS OpenID server on the loopback address and stands in for the browser steps of
 * Okta's sign-in and sign-out. Construction makes a one-off self-signed RSA certificate and serves
 * discovery, token and revoke JSON over it. It also replaces the process-wide HttpsURLConnection
 * socket factory and hostname verifier, then sets the Koin discovery URL, so Koin must already be
 * started. A test answers the authorize intent with signedIn, which records the nonce that the
 * next token response puts into its ID token, and answers sign-out with signOut. close stops the
 * server and restores the defaults captured before construction replaced them.
 */
package testing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.okta.oidc.OktaAuthenticationActivity
import android.net.Uri
import android.util.Base64
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.bouncycastle.x509.X509V3CertificateGenerator
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Date
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.security.auth.x500.X500Principal

/**
 * The app's Okta authorization server for tests, on this machine (the Koin property `okta_discovery_url` points the
 * app at it): its discovery document and its token endpoint, which hands out an ID token for the user signed in at
 * the browser. Okta talks https only: the server has a certificate of its own, which the device trusts while it runs.
 * The device is an emulator (Okta then takes the key store stand-in as it is).
 */
class OktaServer : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port, and base reads the bound port back, so the URL
     * matches the port actually in use.
     */
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val base = "https://127.0.0.1:${server.address.port}/oauth2/default"
    /**
     * Set by signedIn and put into the next token's nonce claim; a token fetched before signedIn
     * has no nonce.
     */
    private var nonce: String? = null

    /** The last ID token the token endpoint handed out. */
    var idToken: String? = null
        private set
    /**
     * These are declared before init, so they hold the defaults in force before init replaces
     * them, and close puts them back.
     */
    private val deviceSockets = HttpsURLConnection.getDefaultSSLSocketFactory()
    private val deviceHosts = HttpsURLConnection.getDefaultHostnameVerifier()

    init {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        @Suppress("DEPRECATION")
        val certificate = X509V3CertificateGenerator().apply {
            setSerialNumber(BigInteger.ONE)
            setIssuerDN(X500Principal("CN=127.0.0.1"))
            setSubjectDN(X500Principal("CN=127.0.0.1"))
            setNotBefore(Date(System.currentTimeMillis() - 86_400_000))
            // The certificate is valid from a day before its creation to a day after.
            setNotAfter(Date(System.currentTimeMillis() + 86_400_000))
            setPublicKey(keys.public)
            setSignatureAlgorithm("SHA256withRSA")
        }.generate(keys.private)
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null)
            // This one store feeds both the key manager (the server's identity) and the trust
            // manager, so connections through the new default factory accept this certificate.
            setKeyEntry("okta", keys.private, PASSWORD, arrayOf(certificate))
        }
        val tls = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASSWORD) }.keyManagers,
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }.trustManagers, null)
        }
        server.httpsConfigurator = HttpsConfigurator(tls)
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        HttpsURLConnection.setDefaultHostnameVerifier(HostnameVerifier { host, _ -> host == "127.0.0.1" })
        server.createContext("/oauth2/default/.well-known/") { reply(it, discovery()) }
        server.createContext("/oauth2/default/v1/token") { reply(it, tokens()) }
        server.createContext("/oauth2/default/v1/revoke") { reply(it, JSONObject()) }
        server.start()
        AndroidKeyStoreProvider.install()
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64")
        GlobalContext.get().setProperty("okta_discovery_url", base)
    }

    /** Okta's web sign-out from [activity]: the browser ends the user's session and redirects back to the app. */
    fun signOut(activity: FragmentActivity) {
        val request = AppRun.await {
            // Polls until the activity has started Okta's authentication activity for a result,
            // then takes that request's intent.
            shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.component?.className == OktaAuthenticationActivity::class.java.name }
        }.intent
        @Suppress("DEPRECATION")
        val logout = request.getParcelableExtra<Uri>("com.okta.auth.AUTH_URI")!!
        val back = "${logout.getQueryParameter("post_logout_redirect_uri")}?state=${logout.getQueryParameter("state")}"
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.parse(back)))
    }

    /** The browser's answer to Okta's sign-in [intent] once the user has signed in: the redirect to the app. */
    fun signedIn(intent: Intent): Intent {
        @Suppress("DEPRECATION")
        val authorize = intent.getParcelableExtra<Uri>("com.okta.auth.AUTH_URI")!!
        // Kept for tokens(), whose ID token must carry the same nonce as this authorize request.
        nonce = authorize.getQueryParameter("nonce")
        return Intent().setData(
            Uri.parse("${authorize.getQueryParameter("redirect_uri")}?code=code-1&state=${authorize.getQueryParameter("state")}")
        )
    }

    private fun discovery() = JSONObject().apply {
        put("issuer", ISSUER)
        for (name in listOf("authorize", "token", "logout", "introspect", "keys", "clients", "revoke", "userinfo")) {
            // getValue throws for a name without an ENDPOINTS entry; for example, "keys" becomes
            // jwks_uri = $base/v1/keys.
            put(ENDPOINTS.getValue(name), "$base/v1/$name")
        }
    }

    private fun tokens(): JSONObject {
        // Seconds, as JWT time claims use; exp is an hour later, which matches expires_in 3600.
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject().put("iss", ISSUER).put("aud", JSONArray().put(CLIENT_ID)).put("sub", "00u-student-1")
            .put("iat", now).put("exp", now + 3600).put("auth_time", now).put("nonce", nonce)
        // The header, the claims and the text "signature" each become unpadded URL-safe Base64 and
        // are joined with dots; idToken keeps the result for tests to compare.
        idToken = listOf(JSONObject().put("alg", "RS256"), claims, "signature")
            .joinToString(".") { Base64.encodeToString(it.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        return JSONObject().put("token_type", "Bearer").put("expires_in", 3600).put("access_token", "access-1")
            .put("refresh_token", "refresh-1")
            .put("scope", "openid profile email offline_access").put("id_token", idToken)
    }

    private fun reply(exchange: HttpExchange, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        // The response length is fixed from the byte count, and use closes the body, which ends
        // the exchange.
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        server.stop(0)
        HttpsURLConnection.setDefaultSSLSocketFactory(deviceSockets)
        HttpsURLConnection.setDefaultHostnameVerifier(deviceHosts)
    }

    companion object {
        const val ISSUER = "https://login.university.example/oauth2/default"
        const val CLIENT_ID = "0oa1monashmobile"
        private val PASSWORD = "okta".toCharArray()
        private val ENDPOINTS = mapOf(
            "authorize" to "authorization_endpoint", "token" to "token_endpoint", "logout" to "end_session_endpoint",
            "introspect" to "introspection_endpoint", "keys" to "jwks_uri", "clients" to "registration_endpoint",
            "revoke" to "revocation_endpoint", "userinfo" to "userinfo_endpoint",
        )
    }
}
