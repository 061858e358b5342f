/*
 * Tests the safety widget path end to end. It writes a security document with one campus and one
 * number, creates the widget through Robolectric's AppWidgetManager shadow, and clicks it. It then
 * starts MonashSafeActivity from the captured intent, reads the numbers list, and checks the
 * intent that tapping a number sends.
 */
package edu.fendatix.monashmobile.presentation.monashsafe

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.firebase.FirebaseInstances
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.appwidget.monashsafe.MonashSafeWidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppRun
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MonashSafeActivityTest {
    @After
    fun tearDown() = AppRun.reset()

    /** J14: the widget opens the campuses' emergency numbers of appResources/security; a number opens the dialer. */
    @Test
    fun widgetOpensTheCampusNumbers() {
        // Each campus entry has a name and a phoneList of phone, text and type maps; links is
        // empty because only the numbers are under test.
        FirebaseInstances.securityDoc.set(mapOf(
            "campus" to listOf(mapOf("name" to "Clayton", "phoneList" to listOf(
                mapOf("phone" to "03 9905 3333", "text" to "Campus security", "type" to "internal")
            ))),
            "links" to emptyMap<String, Any>(),
        ))
        val widgets = shadowOf(AppWidgetManager.getInstance(AppRun.app))
        // getViewFor inflates the widget's remote views, so a click on its layout fires the
        // widget's pending intent.
        val widget = widgets.getViewFor(widgets.createWidget(MonashSafeWidgetProvider::class.java, R.layout.app_widget_monash_safe))
        widget.findViewById<View>(R.id.widget_monash_safe_layout).performClick()
        val safe = AppRun.start<MonashSafeActivity>(AppRun.nextActivity())
        val list = safe.findViewById<RecyclerView>(R.id.phone_numbers_recycler)
        // Measuring and laying out the list with a 20 000 px height lets the RecyclerView bind
        // every row, so all texts can be read without scrolling.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20_000)
        val texts = AppRun.texts(list)
        // A number row shows its label and its number on two lines joined by a newline.
        assertTrue(texts.toString(), texts.containsAll(listOf("Clayton", "Campus security\n03 9905 3333")))
        AppRun.click(safe.findViewById(R.id.phone_numbers_recycler), "Campus security\n03 9905 3333")
        val dial = AppRun.nextActivity()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; no call is
        // placed.
        assertEquals(Uri.parse("tel:03 9905 3333"), dial.data)
    }
}
