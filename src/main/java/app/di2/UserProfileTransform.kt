/*
 * RxJava mapping function that reduces a Firebase user document to its list of relevant channel
 * preferences, for use in a map operator.
 */
package app.di2

import app.auth.user.FirebaseUserDocumentData
import app.event.ChannelPreference
import io.reactivex.rxjava3.functions.Function

/** The user document's channel preferences (OBSERVABLE_FOR_SUBSCRIBED_CHANNELS_PREFERENCES). */
object UserProfileTransform {
    val TRANSFORM = Function<FirebaseUserDocumentData, List<ChannelPreference>> { it.userRelevantChannelsPreferences }
}
