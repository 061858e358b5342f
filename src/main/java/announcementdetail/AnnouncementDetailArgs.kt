package announcementdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The announcement detail screen's argument: the smart notice's id (as ActionToAnnouncementDetail puts it). */
data class AnnouncementDetailArgs(val id: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AnnouncementDetailArgs(
            bundle.getString("id") ?: throw IllegalArgumentException("Required argument \"id\" is missing")
        )
    }
}
