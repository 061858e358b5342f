/*
 * Navigation directions to the channels screen, carrying the required screen mode in the argument
 * bundle under the key "mode".
 */
package melvarix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.news.channels.ChannelsScreenMode
import java.io.Serializable

data class ActionToChannels(val mode: ChannelsScreenMode) : NavDirections {
    override val actionId = R.id.action_to_channels

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The class of the mode decides how it is stored, and Parcelable is checked before
            // Serializable. If the class is neither, every read of arguments throws, so the
            // directions cannot be used.
            if (Parcelable::class.java.isAssignableFrom(ChannelsScreenMode::class.java)) {
                result.putParcelable("mode", mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChannelsScreenMode::class.java)) {
                result.putSerializable("mode", mode as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ChannelsScreenMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
