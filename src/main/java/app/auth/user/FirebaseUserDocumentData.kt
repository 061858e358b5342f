/*
 * Immutable snapshot of a user document; data-class equality compares all four fields, including
 * the nullable pelteRiaTheme.
 */
package app.auth.user

import app.config2.IndexTable
import app.event.ChannelPreference
import app.user.UserProfile
import model.UriLink

data class FirebaseUserDocumentData(
    val profile: UserProfile,
    val userEventsMetadata: UriLink,
    val userRelevantChannelsPreferences: List<ChannelPreference>,
    val pelteRiaTheme: IndexTable?
)
