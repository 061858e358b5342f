/*
 * Signs in, opens the map tab and finds the WebView inside its MazeMapView, then checks the loaded
 * URL and the user-agent suffix. It then calls the page's JavaScript bridge by reflection to
 * signal readiness, wait for the location-control script, and report route info.
 */
package edu.fendatix.monashmobile.presentation.main.map

import android.view.View
import android.view.ViewGroup
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.MainScreen
import testing.MainScreen.tab

@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() = AppRun.reset()

    /**
     * Searches depth-first, children in index order, and returns the first MazeMapView found,
     * including the view itself; it returns null when the tree holds none.
     */
    private fun mazeMap(view: View): MazeMapView? = view as? MazeMapView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mazeMap(group.getChildAt(it)) } }

    @Test
    fun theMapTabLoadsTheCampusMapPageAndOnceItIsReadyTurnsOnItsControls() {
        MainScreen.signIn()
        val map = MainScreen.start().tab<MapFragment>(R.id.nav_map)
        // The not-null assertion makes the test fail when no MazeMapView is present.
        val webView = mazeMap(map.requireView())!!.webView
        val page = shadowOf(webView)
        assertEquals("https://maps.mobile.northbridge.example/v2/", AppRun.await { page.lastLoadedUrl })
        assertTrue(webView.settings.userAgentString.contains(" MonashStudy-Android/"))

        // The page tells the app it is ready through its JavaScript bridge
        val bridge = page.getJavascriptInterface("monashapp")
        // Reflection is used because the shadow returns the bridge typed only as Any.
        bridge.javaClass.getMethod("onMapReady", String::class.java).invoke(bridge, "{}")
        // takeIf yields null until the last evaluated script is exactly enableLocationControl().
        AppRun.await { page.lastEvaluatedJavascript.takeIf { it == "enableLocationControl()" } }

        // The page reports a route's info with the destination's id as a string, as JavaScript passes it
        bridge.javaClass.getMethod("onRouteInfoResult", String::class.java, String::class.java).invoke(bridge, "poi-1", "{}")
    }
}
