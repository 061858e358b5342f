/*
 * Reads the map screen's navigation arguments from a bundle, taking each one as a Serializable
 * under its key. When a key is absent, the arguments fall back to no query, no detail and the map
 * tab.
 */
package mapscreen

import android.os.Bundle
import androidx.navigation.NavArgs
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import edu.fendatix.monashmobile.presentation.main.bottomnavigation.MainBottomNavigationTab
import edu.fendatix.monashmobile.presentation.main.map.MapPointOfInterestDetail

/** The map screen's arguments, under the keys ActionToMap puts them (poiId, mapPointOfInterestDetail, tab). */
data class MapArguments(
    val pointOfInterestQuery: JavascriptEscapedString? = null,
    val pointOfInterestDetail: MapPointOfInterestDetail? = null,
    val sourceTab: MainBottomNavigationTab = MainBottomNavigationTab.MAP_TAB
) : NavArgs {
    companion object {
        /**
         * getSerializable gives null for a missing key, which the nullable casts let through; a
         * value of another type under the key makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MapArguments(
            bundle.getSerializable("poiId") as JavascriptEscapedString?,
            bundle.getSerializable("mapPointOfInterestDetail") as MapPointOfInterestDetail?,
            bundle.getSerializable("tab") as MainBottomNavigationTab? ?: MainBottomNavigationTab.MAP_TAB
        )
    }
}
