package app.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import scene.EventTracker
import t6.d1_2
import t6.k1

// FirebaseEventTracker's init block of the first commit: a call into Firebase Analytics' measurement client as R8
// inlined it (obfuscated t6 classes over FirebaseAnalytics' private client), set aside. The built tracker
// (src/main/java) logs each event through FirebaseAnalytics.logEvent, which stands for the inlined client.b(k1(...)).
class FirebaseEventTracker(
    private val analytics: FirebaseAnalytics,
    private val context: Context
) : EventTracker {

    init {
        val action = d1_2(analytics.a)
        analytics.a.b(action)
    }
}
