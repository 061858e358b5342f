/*
 * Reads the channels screen's required mode argument back out of a navigation bundle. fromBundle
 * checks in order that the key is present, that the mode's class can be stored in a bundle, and
 * that the stored value is not null, and it throws at the first check that fails.
 */
package melvarix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import edu.fendatix.monashmobile.presentation.main.news.channels.ChannelsScreenMode
import java.io.Serializable

data class MelvaRixFragmentArgs(val mode: ChannelsScreenMode) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelvaRixFragmentArgs {
            // This sets the class loader so that the bundle can rebuild the app's own Parcelable
            // or Serializable classes when it reads the value.
            bundle.classLoader = MelvaRixFragmentArgs::class.java.classLoader
            val mode: ChannelsScreenMode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(ChannelsScreenMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChannelsScreenMode::class.java)
                ) {
                    // A value stored under "mode" with an unrelated type fails here with
                    // ClassCastException, before the null check runs.
                    mode = bundle.get("mode") as ChannelsScreenMode?
                    if (mode == null) {
                        throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ChannelsScreenMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is rejected, because mode has no default value to fall back on.
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return MelvaRixFragmentArgs(mode)
        }
    }
}
