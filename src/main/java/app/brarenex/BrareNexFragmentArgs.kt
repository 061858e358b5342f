/*
 * Rebuilds the fragment's navigation arguments from a Bundle, reading each of its three optional
 * keys and leaving any absent key as null.
 */
package app.brarenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import java.io.Serializable

data class BrareNexFragmentArgs(
    val channelId: String? = null,
    val tagId: String? = null,
    val previousNewsGroup: NewsGroup? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrareNexFragmentArgs {
            // The bundle's class loader is set to this class's loader so that a NewsGroup stored
            // in it can be unmarshalled on read.
            bundle.classLoader = BrareNexFragmentArgs::class.java.classLoader
            val channelId: String?
            if (bundle.containsKey("channelId")) {
                // A key that is present but holds null also yields null, so a missing channelId
                // cannot be told apart from an explicit null.
                channelId = bundle.getString("channelId")
            } else {
                channelId = null
            }
            val tagId: String?
            if (bundle.containsKey("tagId")) {
                tagId = bundle.getString("tagId")
            } else {
                tagId = null
            }
            val previousNewsGroup: NewsGroup?
            if (bundle.containsKey("previousNewsGroup")) {
                // Runtime check that NewsGroup can live in a Bundle; otherwise the read fails with
                // UnsupportedOperationException rather than a cast error.
                if (Parcelable::class.java.isAssignableFrom(NewsGroup::class.java) || Serializable::class.java.isAssignableFrom(NewsGroup::class.java)) {
                    previousNewsGroup = bundle.get("previousNewsGroup") as NewsGroup?
                } else {
                    throw UnsupportedOperationException(NewsGroup::class.java.name + " must implement " + "Parcelable or Serializable or must" + " be an Enum.")
                }
            } else {
                previousNewsGroup = null
            }
            return BrareNexFragmentArgs(channelId, tagId, previousNewsGroup)
        }
    }
}
