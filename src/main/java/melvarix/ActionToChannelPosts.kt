/*
 * Navigation directions to the channel posts screen. They pack an optional channel id, an optional
 * tag id and an optional previous news group into the argument bundle.
 */
package melvarix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import java.io.Serializable

data class ActionToChannelPosts(
    val channelId: String? = null,
    val tagId: String? = null,
    val previousNewsGroup: NewsGroup? = null
) : NavDirections {
    override val actionId = R.id.action_to_channel_posts

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("channelId", channelId)
            putString("tagId", tagId)

            // The class of the news group decides whether it is stored as Parcelable or
            // Serializable, and Parcelable is checked first; if it is neither, the key is left out
            // without an error. A null group is stored as null under the chosen key.
            if (Parcelable::class.java.isAssignableFrom(NewsGroup::class.java)) {
                putParcelable("previousNewsGroup", previousNewsGroup as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NewsGroup::class.java)) {
                putSerializable("previousNewsGroup", previousNewsGroup as Serializable?)
            }
        }
}
