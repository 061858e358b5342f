/*
 * Navigation directions to the announcement detail destination, carrying the announcement id as
 * argument.
 */
package announcements

import android.os.Bundle
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R

data class ActionToAnnouncementDetail(
    val id: String
) : NavDirections {
    override val actionId: Int = R.id.action_to_announcement_detail
    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("id", this@ActionToAnnouncementDetail.id)
        }
}
