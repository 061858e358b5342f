/*
 * Builds the navigation directions to the map destination, carrying an optional point-of-interest
 * id, an optional point-of-interest detail and the bottom navigation tab. Each read of arguments
 * builds a new Bundle, storing each value under its own key as Parcelable or Serializable,
 * depending on which interface its class implements.
 */
package timetable.detail

import android.os.Bundle
import android.os.Parcelable
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import edu.fendatix.monashmobile.presentation.main.bottomnavigation.MainBottomNavigationTab
import edu.fendatix.monashmobile.presentation.main.map.MapPointOfInterestDetail
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionToMap(
        val poiId: JavascriptEscapedString?,
        val mapPointOfInterestDetail: MapPointOfInterestDetail?,
        val tab: MainBottomNavigationTab
) : NavDirections {

    /**
     * With a point of interest but no tab, TIMETABLE_TAB is used.
     */
    constructor(
            poiId: JavascriptEscapedString?,
            mapPointOfInterestDetail: MapPointOfInterestDetail?
    ) : this(poiId, mapPointOfInterestDetail, MainBottomNavigationTab.TIMETABLE_TAB)

    /**
     * With no arguments, both optional values are null and MAP_TAB is used.
     */
    constructor() : this(null, null, MainBottomNavigationTab.MAP_TAB)

    override val actionId: Int = R.id.action_to_map

    override val arguments: Bundle get() = Bundle().apply {
        when {
            // Parcelable is checked first, so a type implementing both is stored as Parcelable; a
            // type implementing neither leaves the key out, while a null value is still put.
            Parcelable::class.java.isAssignableFrom(JavascriptEscapedString::class.java) ->
                putParcelable("poiId", poiId as Parcelable?)
            Serializable::class.java.isAssignableFrom(JavascriptEscapedString::class.java) ->
                putSerializable("poiId", poiId as Serializable?)
        }
        when {
            Parcelable::class.java.isAssignableFrom(MapPointOfInterestDetail::class.java) ->
                putParcelable("mapPointOfInterestDetail", mapPointOfInterestDetail as Parcelable?)
            Serializable::class.java.isAssignableFrom(MapPointOfInterestDetail::class.java) ->
                putSerializable("mapPointOfInterestDetail", mapPointOfInterestDetail as Serializable?)
        }
        when {
            // The tab is non-null, so it is cast without a nullable type.
            Parcelable::class.java.isAssignableFrom(MainBottomNavigationTab::class.java) ->
                putParcelable("tab", tab as Parcelable)
            Serializable::class.java.isAssignableFrom(MainBottomNavigationTab::class.java) ->
                putSerializable("tab", tab as Serializable)
        }
    }
}
