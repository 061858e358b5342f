/*
 * Describes navigation to the channels screen, carrying the screen mode as the single "mode"
 * argument in a Bundle built anew on every read.
 */
package app.news.nav

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.news.channels.ChannelsScreenMode

import java.io.Serializable

data class ChannelsNavAction(val mode: ChannelsScreenMode) : NavDirections {
    override val actionId: Int = R.id.action_to_channels

    override val arguments: Bundle
        get() {
            val bundle: Bundle = Bundle()
            // Checked against the runtime class: an enum mode lands in the Serializable branch
            // because Java enums are Serializable, and any other type makes reading arguments
            // throw.
            if (Parcelable::class.java.isAssignableFrom(ChannelsScreenMode::class.java)) {
                bundle.putParcelable("mode", mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChannelsScreenMode::class.java)) {
                bundle.putSerializable("mode", mode as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ChannelsScreenMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

    override fun toString(): String = "ActionToChannels(mode=$mode)"
}
