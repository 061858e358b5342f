package common

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import java.net.URL

/** Opens [url] in the in-app browser (Custom Tab); a [token] is sent as the bearer authorization for single sign-on. */
fun launchCustomTab(context: Context, url: URL, session: CustomTabsSession? = null, token: String? = null) {
    val builder = if (session != null) CustomTabsIntent.Builder(session) else CustomTabsIntent.Builder()
    val customTabsIntent = builder.setShowTitle(true).build()
    token?.let {
        customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, Bundle().apply { putString("Authorization", "Bearer $it") })
    }
    customTabsIntent.launchUrl(context, Uri.parse(url.toString()))
}
